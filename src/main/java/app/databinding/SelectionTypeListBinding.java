/*
 * Binds a layout with a single list. Slot 1 is the selection type ListView and slot 0 the outer
 * LinearLayout, and they are passed to AbstractSelectionTypeListBinding list first. After clearing
 * the tag of rootLayout, the constructor tags the root with itself and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class SelectionTypeListBinding extends AbstractSelectionTypeListBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Replaced by 1 before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.selection_type_list, 1);
    }

    public SelectionTypeListBinding(View root) {
        // 2 is one more than the only viewIds index, 1.
        this(root, ViewDataBinding.h(root, 2, null, viewIds));
    }

    private SelectionTypeListBinding(View root, Object[] bindings) {
        super(null, root, (ListView) bindings[1], (LinearLayout) bindings[0]);
        ((LinearLayout)((AbstractSelectionTypeListBinding)this).rootLayout).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the flag is set to 1 under the lock.
        requestRebind();
    }

}
