/*
 * Concrete RecyclerCardBinding over four slots: a RelativeLayout, a Toolbar, a CardView and a
 * RecyclerView. The constructor passes them to the superclass, clears rootLayout's plain tag,
 * stores itself under dataBinding on the passed view and runs f(). That leaves dirtyFlags at 1
 * until a() sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class BrushLibraryBinding
  extends RecyclerCardBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.brush_library_toolbar, 1);
    VIEWS_WITH_IDS.put(R.id.brush_category_recycler_view_container, 2);
    VIEWS_WITH_IDS.put(R.id.brush_category_item_recycler_view, 3);
  }
  
  public BrushLibraryBinding(View paramView)
  {
    this(paramView, h(paramView, 4, null, VIEWS_WITH_IDS));
  }
  
  private BrushLibraryBinding(View paramView, Object[] bindings)
  {
    // Slots are passed in the order 0, 3, 2, 1: the RelativeLayout, the RecyclerView, the CardView
    // container, then the Toolbar.
    super(null, paramView, (RelativeLayout)bindings[0], (RecyclerView)bindings[3], (CardView)bindings[2], (Toolbar)bindings[1]);
    this.dirtyFlags = -1L;
    this.rootLayout.setTag(null);
    paramView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f()
  {
    synchronized (this)
    {
      // This replaces the -1 set in the constructor, so a fresh binding holds 1 rather than every
      // bit set.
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
