/*
 * Gives MainLiveDrawingBinding a WinsetTabLayout from slot 1 and a ViewPager2 from slot 2 of a
 * three-slot array. It clears the tag on the LinearLayout in slot 0, records itself on the root
 * under the dataBinding key and calls f(). Within these methods mDirtyFlags is touched only inside
 * synchronized blocks: f() sets it to 1, a() sets it back to 0, and e() returns whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public final class MainLiveDrawingBindingImpl extends MainLiveDrawingBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.tab_layout, 1);
        // The view_pager id comes from com.pridelor.data.R, not this app's R, unlike tab_layout.
        VIEW_ID_INDEX.put(com.pridelor.data.R.id.view_pager, 2);
    }
    public MainLiveDrawingBindingImpl(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 3, null, VIEW_ID_INDEX));
    }
    private MainLiveDrawingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.talriren.pen.winset.WinsetTabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // i() is called after the synchronized block ends, so it does not run while this method
        // holds the lock.
        i();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
