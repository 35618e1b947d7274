/*
 * Spaces items in a horizontal RecyclerView by filling in item offsets from dimension resources,
 * in one of two layouts chosen by mode. Mode 0 serves DalmeViaFragment's filter list: the outer
 * items get edge padding and the rest get a fixed gap. The other mode serves a post fragment's
 * artwork list, where the first two positions use a separate add-button gap while the adapter can
 * add an item. Offsets are computed per child on each layout pass from the adapter's current item
 * count.
 */
package app.dalmevia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.privivik.pen.R;

import com.talriren.pen.ui.post.BasePostFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing around horizontal artwork items and draws no divider. Mode 0 reads dimensions from
 * an DalmeViaFragment; any other mode needs a BasePostFragment, or the cast fails.
 */
public final class SpacingItemDecoration extends DividerItemDecoration {
    public final int mode;
    public final Fragment fragment;

    public SpacingItemDecoration(Fragment fragment, Context context, int orientation, int mode) {
        super(context, orientation);
        this.mode = mode;
        this.fragment = fragment;
    }

    // Only spacing is applied; no divider is drawn.
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                DalmeViaFragment fragment = (DalmeViaFragment) this.fragment;
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                int dimensionPixelSize = fragment.getResources().getDimensionPixelSize(R.dimen.art_filter_artworks_space);
                int dimensionPixelOffset = fragment.getResources().getDimensionPixelOffset(R.dimen.art_filter_artworks_horizontal_padding);

                // Only the first item gets left padding; the other items keep the zero offset that
                // RecyclerView sets before this call.
                if (childAdapterPosition == 0) {
                    rect.left = dimensionPixelOffset;
                }

                int lastPosition = itemCount - 1;
                // The last item gets edge padding instead of a gap. With 4 items, positions 0 to 2
                // get the gap on the right and position 3 gets the padding, and a single item gets
                // padding on both sides.
                if (childAdapterPosition == lastPosition) {
                    rect.right = dimensionPixelOffset;
                } else {
                    rect.right = dimensionPixelSize;
                }
                break;
            default:
                BasePostFragment fragment2 = (BasePostFragment) this.fragment;
                int childAdapterPosition2 = parent.getChildAdapterPosition(view);
                int dimensionPixelSize2 = fragment2.getResources().getDimensionPixelSize(R.dimen.post_artworks_space);
                int itemCount2 = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                int dimensionPixelOffset2 = fragment2.getResources().getDimensionPixelOffset(R.dimen.post_artworks_left_padding);
                int dimensionPixelOffset3 = fragment2.getResources().getDimensionPixelOffset(R.dimen.post_artwork_add_button_space);
                // While the adapter can add an item, positions 0 and 1 use the add-button spacing
                // on the right; otherwise every item uses the normal gap.
                if (fragment2.adapter.canAddItem() && (childAdapterPosition2 == 0 || childAdapterPosition2 == 1)) {
                    rect.right = dimensionPixelOffset3;
                } else {
                    rect.right = dimensionPixelSize2;
                }
                if (childAdapterPosition2 == itemCount2 - 1) {
                    rect.left = dimensionPixelOffset2;
                    return;
                }
                break;
        }
    }
}
