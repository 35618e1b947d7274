/*
 * Binds a collection list row. Eight ids map to slots 1 to 8 of a 9-element array, with the
 * FrameLayout root at slot 0, and the constructor casts slots into the ItemCollectionBinding
 * fields. A single dirty flag is all the state: invalidateAll raises it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

public final class CollectionListItemBinding extends ItemCollectionBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; only zero versus nonzero
     * matters to hasPendingBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.collection_list_item, 1);
        viewsWithIds.put(R.id.action, 2);
        viewsWithIds.put(R.id.reorder, 3);
        viewsWithIds.put(R.id.more, 4);
        viewsWithIds.put(R.id.popup_guideline, 5);
        viewsWithIds.put(R.id.name, 6);
        viewsWithIds.put(R.id.no_artwork, 7);
        viewsWithIds.put(R.id.thumbnails_row, 8);
    }

    public CollectionListItemBinding(View view) {
        this(view, h(view, 9, null, viewsWithIds));
    }

    private CollectionListItemBinding(View view, Object[] bindings) {
        // The casts follow the base's parameter order rather than slot order, so each index here
        // must stay in step with the static table; for example, slot 4 (R.id.more) is the first
        // ImageButton.
        super(null, view, (LinearLayout) bindings[1], (ImageButton) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], (View) bindings[5], (ImageButton) bindings[3],
                (ArtworkThumbnailListView) bindings[8]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, so a new binding reports pending bindings until executeBindings clears the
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
