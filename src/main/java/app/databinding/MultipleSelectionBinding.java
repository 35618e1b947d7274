/*
 * Binds a multiple selection screen whose toolbar, in slot 1, is handed to ToolbarBindingBase. The
 * LinearLayout root in slot 0 is cast but not stored. The only state is a dirty flag:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings compares it
 * with 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pridelor.data.R;

import androidx.appcompat.widget.Toolbar;

/**
 * Here R is the com.pridelor.data class, so only the toolbar id comes from it. The other three ids are
 * qualified with com.privivik.pen.R.
 */
public final class MultipleSelectionBinding extends ToolbarBindingBase {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(com.privivik.pen.R.id.edit_bar_layout, 2);
        viewsWithIds.put(com.privivik.pen.R.id.multiple_selection, 3);
        viewsWithIds.put(com.privivik.pen.R.id.fragment, 4);
    }

    public MultipleSelectionBinding(View view) {
        // The size 5 covers slots 0 to 4 from the static table.
        this(view, h(view, 5, null, viewsWithIds));
    }

    private MultipleSelectionBinding(View view, Object[] bindings) {
        super(null, view, (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // This key is the same dataBinding id the other bindings write out with its full
        // qualifier.
        view.setTag(R.id.dataBinding, this);
        // Runs after tagging, so the binding reports pending work until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
