/*
 * Concrete binding for an ExRecyclerView and a CustomSwipeRefreshLayout. A two-slot array from
 * ViewDataBinding.h supplies the list in slot 1 and the refresh layout in slot 0, which are passed
 * to ViewPairBinding in that order. The constructor then clears the plain tag of the inherited
 * secondView, tags the root with this binding and sets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;

import vellalor.databinding.ViewDataBinding;

public final class SwipeRefreshListBinding extends ViewPairBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Only the list has an id entry; slot 0 has none and is cast to CustomSwipeRefreshLayout.
        sViewsWithIds.put(R.id.list, 1);
    }

    public SwipeRefreshListBinding(View root) {
        this(root, ViewDataBinding.h(root, 2, null, sViewsWithIds));
    }

    private SwipeRefreshListBinding(View root, Object[] bindings) {
        super(null, root, (ExRecyclerView) bindings[1], (CustomSwipeRefreshLayout) bindings[0]);
        ((CustomSwipeRefreshLayout) secondView).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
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
