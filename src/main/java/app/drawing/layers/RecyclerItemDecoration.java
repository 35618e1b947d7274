/*
 * Item decoration whose drawing depends on mode, with target holding the object that mode needs.
 * Mode 0 takes a RecyclerListFragment and, after the children are drawn, draws rounded corners
 * over the list's clip bounds using the fragment's dividerDrawer. Mode 1 takes a
 * HomeCardViewHolder and sets horizontal gaps for staggered grid items. Mode 2 takes a Drawable
 * and draws it as a divider under every child. Other modes fall back to the default RecyclerView
 * behavior.
 */
package app.drawing.layers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.home.HomeCardViewHolder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    public int mode;
    /**
     * Cast to the type the mode needs each time it is used, so pairing a mode with a different
     * object fails with ClassCastException at layout or draw time.
     */
    public final Object target;

    public RecyclerItemDecoration(InsetDrawable drawable) {
        super();
        // This constructor always selects the divider mode.
        this.mode = 2;
        this.target = drawable;
    }

    public RecyclerItemDecoration(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public RecyclerItemDecoration(RecyclerListFragment recyclerListFragment) {
        // Used by RecyclerListFragment for its corner-drawing decoration.
        this(recyclerListFragment, 0);
        this.mode = 0;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 1:
                // Only children with StaggeredGridLayoutManager.LayoutParams layout params get offsets. Other children keep the rect
                // unchanged, since super is not called.
                if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    // Can be RecyclerView.NO_POSITION (-1) for a view being removed, which the >=
                    // 0 checks leave without the leading margin.
                    int itemPosition = recyclerView.getChildAdapterPosition(view);
                    // The first three items get a leading margin, every item a trailing space.
                    if (ViewUtils.isRtlLocale()) {
                        if (itemPosition >= 0 && itemPosition < 3) {
                            rect.right = ((HomeCardViewHolder) this.target).context.getResources().getDimensionPixelSize(R.dimen.home_item_margin_start);
                        }
                        rect.left = ((HomeCardViewHolder) this.target).context.getResources().getDimensionPixelSize(R.dimen.home_artist_recycler_view_space_right);
                        return;
                    }
                    if (itemPosition >= 0 && itemPosition < 3) {
                        rect.left = ((HomeCardViewHolder) this.target).context.getResources().getDimensionPixelSize(R.dimen.home_item_margin_start);
                    }
                    rect.right = ((HomeCardViewHolder) this.target).context.getResources().getDimensionPixelSize(R.dimen.home_artist_recycler_view_space_right);
                    return;
                }
                return;
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
                return;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 2:
                // Draws the divider drawable below each child.
                int left = recyclerView.getPaddingLeft();
                // Right edge of the divider, keeping it inside the list's horizontal padding.
                int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    // The divider starts at the child's bottom plus its bottom margin, and the
                    // drawable's intrinsic height sets its thickness. Example: bottom 400, margin
                    // 8 and height 2 give bounds from 408 to 410.
                    int bottomMargin = childAt.getBottom() + layoutParams.bottomMargin;
                    Drawable drawable = (Drawable) this.target;
                    drawable.setBounds(left, bottomMargin, width, drawable.getIntrinsicHeight() + bottomMargin);
                    drawable.draw(canvas);
                }
                return;
            case 0:
                seslOnDispatchDraw(canvas, recyclerView, state);
                return;
            default:
                super.onDrawOver(canvas, recyclerView, state);
                return;
        }
    }

    /**
     * Runs from onDrawOver, after the list's children are drawn.
     */
    public final void seslOnDispatchDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                vellalor.appcompat.util.RoundedCornerDrawables dividerDrawer = ((RecyclerListFragment) this.target).dividerDrawer;
                // Fills the drawer's bounds with the canvas clip rectangle right before
                // drawCorners.
                canvas.getClipBounds(dividerDrawer.bounds);
                dividerDrawer.drawCorners(canvas);
                return;
            // Any other mode draws nothing here.
            default:
                return;
        }
    }
}
