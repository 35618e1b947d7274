/*
 * Binds an eight-slot color row: a HorizontalScrollView in slot 0, a ConstraintLayout in slot 1
 * and six ImageViews in slots 2 to 7. The constructor reorders these for
 * DrawingCommentColorViewBinding, clears slot 0's plain tag, stores itself under dataBinding and
 * calls f(), which sets dirtyFlags to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PaintColorsBinding
  extends DrawingCommentColorViewBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.paint_layout, 1);
    VIEWS_WITH_IDS.put(R.id.red_color, 2);
    VIEWS_WITH_IDS.put(R.id.orange_color, 3);
    VIEWS_WITH_IDS.put(R.id.yellow_color, 4);
    VIEWS_WITH_IDS.put(R.id.green_color, 5);
    VIEWS_WITH_IDS.put(R.id.blue_color, 6);
    VIEWS_WITH_IDS.put(R.id.black_color, 7);
  }
  
  public PaintColorsBinding(View paramView)
  {
    this(paramView, h(paramView, 8, null, VIEWS_WITH_IDS));
  }
  
  private PaintColorsBinding(View paramView, Object[] bindings)
  {
    // Slots are chosen by id to match the superclass parameter order: black (7), blue (6), green
    // (5), orange (3), layout (1), red (2), yellow (4).
    super(null, paramView, (ImageView)bindings[7], (ImageView)bindings[6], (ImageView)bindings[5], (ImageView)bindings[3], (ConstraintLayout)bindings[1], (ImageView)bindings[2], (ImageView)bindings[4]);
    this.dirtyFlags = -1L;
    ((HorizontalScrollView)bindings[0]).setTag(null);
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
