/*
 * Binds a dialog with two texts. Slot 2 (message) and then slot 1 (title) go to ViewPairBinding,
 * and slot 0 is cast to LinearLayout only to clear its tag. The root view is then tagged with this
 * binding, and f sets mDirtyFlags to 1. e reports whether the flag is nonzero and a resets it,
 * both under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.data.R;

/**
 * Ids here, including the dataBinding tag key, come from com.pridelor.data.R, not the app's own R.
 */
public final class SetupDialogBindingImpl extends ViewPairBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
  }
  
  public SetupDialogBindingImpl(View rootView) {
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 3, null, sViewsWithIds));
  }

  private SetupDialogBindingImpl(View rootView, Object[] bindings) {
    // Message comes before title here, the reverse of their slot numbers. Swapping them would
    // still compile because both are TextView.
    super(null, rootView
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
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
