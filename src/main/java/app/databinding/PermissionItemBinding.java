/*
 * Concrete binding for a permission item. It takes a five-slot array from ViewDataBinding.h, keyed
 * by sViewsWithIds, and passes TextImageBaseBinding the description TextView, the icon ImageView
 * and the name TextView. The root ConstraintLayout in slot 0 is not handed to the base; it is cast
 * only to clear its tag. The binding then registers itself on the root and begins dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import vellalor.databinding.ViewDataBinding;

public final class PermissionItemBinding extends TextImageBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.nested_scrollview, 1);
        sViewsWithIds.put(R.id.permission_icon, 2);
        sViewsWithIds.put(R.id.permission_name, 3);
        sViewsWithIds.put(R.id.permission_description, 4);
    }

    public PermissionItemBinding(View root) {
        this(root, ViewDataBinding.h(root, 5, null, sViewsWithIds));
    }

    private PermissionItemBinding(View root, Object[] bindings) {
        // The order is description (slot 4), icon (slot 2), name (slot 3); the two TextViews can
        // be swapped with no compile error.
        super(null, root, (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
        // the scroll view is only type-checked
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
