/*
 * Concrete ProfileItemBinding for a five-slot CardView layout holding a cover image layout, a
 * divider ImageView and two TextViews. The constructor hands the four inner views to the
 * superclass, clears the card's plain tag and stores itself under the dataBinding key of the
 * passed view. It then calls f(), so dirtyFlags starts at 1; a() drops it to 0, and e() returns
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;

public final class BookItemBinding
  extends ProfileItemBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.book_cover_image, 1);
    VIEWS_WITH_IDS.put(R.id.book_divider, 2);
    VIEWS_WITH_IDS.put(R.id.book_title, 3);
    VIEWS_WITH_IDS.put(R.id.book_count, 4);
  }
  
  public BookItemBinding(View paramView)
  {
    this(paramView, h(paramView, 5, null, VIEWS_WITH_IDS));
  }
  
  private BookItemBinding(View paramView, Object[] bindings)
  {
    // Arguments follow the superclass order, not slot order: book_count (slot 4) comes first, then
    // the cover (1), the divider (2) and the title (3).
    super(null, paramView, (TextView)bindings[4], (RoundedCornerImageLayout)bindings[1], (ImageView)bindings[2], (TextView)bindings[3]);
    this.dirtyFlags = -1L;
    ((CardView)bindings[0]).setTag(null);
    paramView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    i();
  }
  
  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void a()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
}
