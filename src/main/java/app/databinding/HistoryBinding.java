/*
 * Binds a history list layout. Slots 3, 1 and 4 feed AbstractHistoryBinding, and slot 0 is the
 * LinearLayout root. The only state is one dirty flag, set to 1 by invalidateAll and to 0 by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryBinding extends AbstractHistoryBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.history_layout, 1);
        viewsWithIds.put(R.id.recent_search, 2);
        viewsWithIds.put(R.id.delete_all_history_btn, 3);
        viewsWithIds.put(R.id.history_recycler_view, 4);
    }

    public HistoryBinding(View view) {
        // The size 5 covers slots 0 through 4 of the static table.
        this(view, h(view, 5, null, viewsWithIds));
    }

    private HistoryBinding(View view, Object[] bindings) {
        // Slots 0 and 1 are both LinearLayouts; historyLayout takes slot 1, and the root at slot 0
        // is only cast.
        super(null, view, (TextView) bindings[3], (LinearLayout) bindings[1], (RecyclerView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Called last, so hasPendingBindings returns true right after construction.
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
