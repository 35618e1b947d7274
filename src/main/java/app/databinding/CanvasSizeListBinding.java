/*
 * Binds a layout holding one list view. Slot 1, the canvas_size_list id, and then slot 0 go to
 * ViewPairBinding in that order. The constructor clears the tag on the inherited secondView field,
 * cast back to LinearLayout, tags the root view with this binding, and calls f. f, e and a then
 * set, test and clear mDirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

public final class CanvasSizeListBinding extends ViewPairBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.canvas_size_list, 1);
  }
  
  public CanvasSizeListBinding(View rootView) {
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 2, null, sViewsWithIds));
  }

  private CanvasSizeListBinding(View rootView, Object[] bindings) {
    super(null, rootView
        , (ExRecyclerView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    ((LinearLayout) secondView).setTag(null);
    rootView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    i();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

}
