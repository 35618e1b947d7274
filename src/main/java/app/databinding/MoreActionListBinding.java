/*
 * Hands the ListView in slot 1 of a two-slot array to AbstractSingleViewBinding and clears the tag
 * on the LinearLayout in slot 0. It then stores itself as the root's dataBinding tag and calls
 * f(), so the binding starts with mDirtyFlags at 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public final class MoreActionListBinding extends AbstractSingleViewBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.more_action_list, 1);
    }
    public MoreActionListBinding(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 2, null, VIEW_ID_INDEX));
    }
    private MoreActionListBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ListView) bindings[1]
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
        i();
    }

    /**
     * Returns true for any nonzero value, both the all-ones initializer and the 1 set by f(); it
     * returns false only after a() has zeroed the flag.
     */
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
