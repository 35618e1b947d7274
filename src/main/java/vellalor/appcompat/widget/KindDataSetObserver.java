/*
 * Forwards a DataSetObserver's change and invalidation callbacks to the one target its kind names.
 * The target is cast to the type that kind expects on each callback, so a mismatched target and
 * kind throws ClassCastException on the first notification rather than at construction. Kinds 3, 5
 * and 6 skip the call while their screen's adapter or controller field is null.
 */
package vellalor.appcompat.widget;

import android.database.DataSetObserver;

import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity;
import com.talriren.pen.ui.draft.DraftDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;

import app.cursor.CursorAdapter;

/**
 * Data set observers, by kind. 1: a cursor adapter's cursor (its data turns valid again or
 * invalid, and the adapter tells its views). 3, 5, 6: the list a detail screen pages through
 * (artworks, drafts, live drawing pages); its pager follows the list's changes.
 */
public final class KindDataSetObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    public KindDataSetObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 1: {
                CursorAdapter adapter = (CursorAdapter) target;
                // The flag is set before notifying so that whatever the notification triggers
                // already sees the new validity.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                ArtworkDetailBaseActivity activity = (ArtworkDetailBaseActivity) target;
                if (activity.artworkController != null) {
                    activity.artworkController.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                DraftDetailActivity activity = (DraftDetailActivity) target;
                if (activity.pagerAdapter != null) {
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                LiveDrawingPageDetailActivity activity = (LiveDrawingPageDetailActivity) target;
                if (activity.coloringAdapter != null) {
                    activity.coloringAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Any other kind, such as 2 or 4, ignores the change.
            default:
        }
    }

    @Override
    public void onInvalidated() {
        // Only kind 1 reacts to invalidation; the detail-screen kinds ignore it.
        if (kind == 1) {
            CursorAdapter adapter = (CursorAdapter) target;
            adapter.dataValid = false;
            adapter.notifyDataSetInvalidated();
        }
    }
}
