/*
 * Passes the TextView in slot 2 of a three-slot array to TitleBaseBinding and clears the tag on
 * the RelativeLayout in slot 0. It then stores itself on the root under the dataBinding key and
 * calls f(), which sets mDirtyFlags to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public final class ToolbarTextBinding extends TitleBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.toolbar_layout, 1);
        VIEW_ID_INDEX.put(com.pridelor.data.R.id.text, 2);
    }
    public ToolbarTextBinding(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 3, null, VIEW_ID_INDEX));
    }
    private ToolbarTextBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        // The write happens under the lock that e() and a() also take, so another thread calling
        // e() sees the whole 64-bit value, never half of it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Zeroing the flag makes e() return false until f() sets it again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
