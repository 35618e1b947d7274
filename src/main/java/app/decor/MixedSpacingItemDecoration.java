/*
 * Adjusts the first items on top of the grid spacing. Mode 0 gives the first item a 20dp bottom
 * gap and the second item none. Any other mode keeps the grid offsets and, for an
 * ArtworkListAdapter in a staggered grid, adds a 10dp top gap to the items of the first row.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.drawing.layers.ArtworkListAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class MixedSpacingItemDecoration extends GridSpacingItemDecoration {
    /**
     * 0: extra spacing below the first item; any other value: extra spacing above the
     * first row of an artwork list in a staggered grid.
     */
    public final int mode;

    public MixedSpacingItemDecoration(int totalWidth, int verticalSpacing, int spanCount, int mode) {
        super(totalWidth, verticalSpacing, spanCount);
        this.mode = mode;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case 0:

                // The grid offsets are computed first so that the bottom values set below override
                // them; items from position 2 on keep verticalSpacing.
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                switch (position) {
                    case 0:
                        outRect.bottom = ViewUtils.dpToPixels(view.getContext(), 20.0);
                        break;
                    case 1:
                        outRect.bottom = 0;
                        break;
                }

                break;
            default:

                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

                    // position was declared in case 0, but a switch shares one scope, so it is
                    // reassigned here. With a span count of 3, positions 0, 1 and 2 get the top
                    // gap; the range check skips -1 for a detached view.
                    position = parent.getChildAdapterPosition(view);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                    if (parent.getAdapter() instanceof ArtworkListAdapter) {
                        int spanCount = staggeredGridLayoutManager.getSpanCount();
                        if (position >= 0 && position < spanCount) {

                            // Spacing above the items of the first row
                            outRect.top = ViewUtils.dpToPixels(parent.getContext(), 10.0);

                        }
                    }
                }

                break;
        }
    }
}
