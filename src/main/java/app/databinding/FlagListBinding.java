/*
 * Concrete binding for a flag list layout built on ViewGroupBaseBinding, which receives only the
 * LinearLayout in slot 0. The ListView and the lineTop and lineBottom views come from slots 2, 1
 * and 3 of the four-slot array returned by ViewDataBinding.h and are not kept. Like the other
 * bindings here, it registers itself on the root and tracks one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class FlagListBinding extends ViewGroupBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any non-zero value counts as pending; both -1 at creation and 1 after invalidateAll do.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.flag_list, 2);
        sViewsWithIds.put(R.id.line_bottom, 3);
    }

    public FlagListBinding(View root) {
        this(root, ViewDataBinding.h(root, 4, null, sViewsWithIds));
    }

    private FlagListBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[0]);
        // the remaining views are only type-checked
        ListView flagList = (ListView) bindings[2];
        View lineBottom = (View) bindings[3];
        View lineTop = (View) bindings[1];
        ((LinearLayout) container).setTag(null);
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
