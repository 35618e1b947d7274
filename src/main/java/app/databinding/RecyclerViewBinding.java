/*
 * Binding for a layout whose single referenced view is an ExRecyclerView, passed to
 * RecyclerBaseBinding from slot 0 of the one-slot array returned by ViewDataBinding.h; no id table
 * is passed. It then clears that view's plain tag, tags the root and starts dirty.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class RecyclerViewBinding extends RecyclerBaseBinding {
    /**
     * Any non-zero value makes hasPendingBindings return true; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public RecyclerViewBinding(View root) {
        super(null, root, (ExRecyclerView) ViewDataBinding.h(root, 1, null, null)[0]);
        recyclerView.setTag(null);
        // R here is com.pridelor.data.R, the same key the other bindings name in full.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
