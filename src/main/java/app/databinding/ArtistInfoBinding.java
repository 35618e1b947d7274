/*
 * Binds an artist info layout to ArtworkThumbnailBaseBinding. The public constructor takes an
 * eight-slot view array from h, and the private one casts each slot to its widget type, passes
 * five of them to the base and only type-checks the other three. It then clears the tag on slot 0,
 * stores itself on root and calls f, which sets the dirty flags to 1 before calling i. e reports
 * whether any flag bit is set and a clears them, and each of the three locks the instance while
 * touching the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ArtistInfoBinding extends ArtworkThumbnailBaseBinding {

    /**
     * Maps each layout id to its slot in the view array. Slot 0 has no entry, and the 8 passed to
     * h covers slots 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_info_layout, 1);
        sViewsWithIds.put(R.id.artist_profile_image, 2);
        sViewsWithIds.put(R.id.artist_info, 3);
        sViewsWithIds.put(R.id.artist_name, 4);
        sViewsWithIds.put(R.id.artist_post_count, 5);
        sViewsWithIds.put(R.id.thumbnail_barrier, 6);
        sViewsWithIds.put(R.id.artist_artwork_thumbnail, 7);
    }

    /**
     * Starts at -1, with every bit set, and the constructor's call to f replaces that with 1.
     */
    public long dirtyFlags = -1L;

    public ArtistInfoBinding(View root) {
        this(root, vellalor.databinding.ViewDataBinding.h(root, 8, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ArtistInfoBinding(View root, Object[] views) {
        super(
                null,
                root,
                (ArtworkThumbnailListView) views[7],
                (TextView) views[4],
                (TextView) views[5],
                (RoundedAvatarImageView) views[2],
                (ConstraintLayout) views[0]);
        // Type checks only; these views are not kept.
        LinearLayout artistInfo = (LinearLayout) views[3];
        ConstraintLayout artistInfoLayout = (ConstraintLayout) views[1];
        Barrier thumbnailBarrier = (Barrier) views[6];

        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        i();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
