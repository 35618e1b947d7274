package app.decor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Splits the horizontal offsets by column so every item loses the same width. Example: totalWidth
 * 30, three columns give left/right of 0/20, 10/10 and 20/0. Each item gets 20, the gaps between
 * columns are 30 and the outer edges 0.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int totalWidth;
    public final int bottomSpacing;
    public final boolean reverseLayout;
    public boolean includeEdge = true;

    /**
     * Spreads {@code totalWidth} of horizontal offsets over the columns of a grid
     * and puts {@code verticalSpacing} below every item.
     *
     * @param totalWidth      horizontal offsets shared out over the columns
     * @param verticalSpacing spacing below every item
     * @param spanCount       number of columns
     */
    public GridSpacingItemDecoration(int totalWidth, int verticalSpacing, int spanCount) {

        // Rounded down to a multiple of spanCount so the column offsets add up evenly
        this.totalWidth = (totalWidth / spanCount) * spanCount;
        // spanCount must not be zero, or the division above throws ArithmeticException.
        this.bottomSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.reverseLayout = false;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final int itemPosition = parent.getChildAdapterPosition(view);
        // With includeEdge off, the first item gets no offsets at all, not even bottom spacing.
        if (!includeEdge && itemPosition == 0) {
            return;
        }

        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // -1 when no span has been assigned to the item yet
            int gridSpanIndex = lp.getSpanIndex();

            if (reverseLayout) {
                outRect.left = totalWidth - (gridSpanIndex * totalWidth / spanCount);
                outRect.right = ((gridSpanIndex + 1) * totalWidth / spanCount);
                if (itemPosition < spanCount) { // top edge
                    outRect.top = totalWidth;
                }
            } else {
                outRect.left = (gridSpanIndex * totalWidth / spanCount);
                outRect.right = totalWidth - ((gridSpanIndex + 1) * totalWidth / spanCount);
            }
        } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
            int gridSpanIndex = lp.getSpanIndex();
            if (ViewUtils.isRtlLocale()) {
                // Columns are counted from the right edge in RTL
                outRect.right = (gridSpanIndex * totalWidth / spanCount);
                outRect.left = totalWidth - ((gridSpanIndex + 1) * totalWidth / spanCount);
            } else {
                outRect.left = (gridSpanIndex * totalWidth / spanCount);
                outRect.right = totalWidth - ((gridSpanIndex + 1) * totalWidth / spanCount);
            }
        } else {
            // Other layout params get no offsets, bottom included.
            return;
        }
        // Applied to every item that got horizontal offsets, including the last row.
        outRect.bottom = bottomSpacing;
    }
}
