/*
 * Concrete binding for a draft page item that builds AbstractDraftPageBinding from views selected
 * by slot. The public constructor gets a six-slot array from ViewDataBinding.h using
 * sViewsWithIds. The private one passes slots 0, 4, 5, 2 and 3 to the base, tags the root with
 * this binding and marks it dirty. Its binding state is the single dirtyFlags value, guarded by
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public final class DraftPageBinding extends AbstractDraftPageBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 5 come from this table; slot 0 has no entry and is passed to the base as
        // rootLayout.
        sViewsWithIds.put(R.id.rootPager, 1);
        sViewsWithIds.put(R.id.draft_page_card_content, 2);
        sViewsWithIds.put(R.id.draft_thumbnail, 3);
        sViewsWithIds.put(R.id.draft_detail_date_info, 4);
        sViewsWithIds.put(R.id.draft_detail_time_info, 5);
    }

    public DraftPageBinding(View root) {
        this(root, ViewDataBinding.h(root, 6, null, sViewsWithIds));
    }

    private DraftPageBinding(View root, Object[] bindings) {
        super(null, root, (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5],
                (CardView) bindings[2], (RoundedCornerImageLayout) bindings[3]);
        // the scroll view is only type-checked
        ScrollView rootPager = (ScrollView) bindings[1];
        rootLayout.setTag(null);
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

    /**
     * Returns true while dirtyFlags is non-zero, which holds from construction until
     * executeBindings runs.
     */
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
