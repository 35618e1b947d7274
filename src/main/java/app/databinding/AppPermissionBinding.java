/*
 * Hands two TextViews and a Button from slots 2 to 4 of a five-slot array to DialogBaseBinding and
 * clears the tag on the FrameLayout in slot 0. It then stores itself on the root under the
 * dataBinding tag key and calls f(). f(), e() and a() set, test and clear mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;

public final class AppPermissionBinding extends DialogBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.apps_description, 1);
        VIEW_ID_INDEX.put(R.id.apps_permission, 2);
        VIEW_ID_INDEX.put(R.id.apps_scopelist, 3);
        VIEW_ID_INDEX.put(R.id.deny_button, 4);
    }
    public AppPermissionBinding(View root) {
        // The count 5 is one more than 4, the highest value in VIEW_ID_INDEX, and bindings[4] is
        // the highest index the private constructor reads.
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 5, null, VIEW_ID_INDEX));
    }
    private AppPermissionBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        ((FrameLayout) bindings[0]).setTag(null);

        // This keyed tag is separate from the plain tag cleared just above, so that setTag(null)
        // cannot remove it.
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
