/*
 * Binds a five-slot home card: a ConstraintLayout, a title layout, a title TextView, an ImageView
 * all button and an ExRecyclerView list. The constructor gives the title, title layout and list to
 * ConstraintRecyclerBinding and only type-checks the all button. It clears slot 0's plain tag,
 * stores itself under dataBinding on the passed view and calls f(). dirtyFlags then reads 1 until
 * a() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeHofCardBinding
  extends ConstraintRecyclerBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.home_card_title_layout, 1);
    VIEWS_WITH_IDS.put(R.id.home_card_title, 2);
    VIEWS_WITH_IDS.put(R.id.home_card_all_button, 3);
    VIEWS_WITH_IDS.put(R.id.home_hof_list, 4);
  }
  
  public HomeHofCardBinding(View paramView)
  {
    this(paramView, h(paramView, 5, null, VIEWS_WITH_IDS));
  }
  
  private HomeHofCardBinding(View paramView, Object[] bindings)
  {
    // Passes slots 2, 1 and 4, followed by null; slot 3 reaches no superclass field.
    super(paramView, (TextView)bindings[2], (ConstraintLayout)bindings[1], (ExRecyclerView)bindings[4], null);
    this.dirtyFlags = -1L;
    // Views that have no field are only type-checked.
    ImageView allButton = (ImageView)bindings[3];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // The key comes from the com.pridelor.data R class, not the app's R, and lookups must use the same
    // key.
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
