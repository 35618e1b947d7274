package vellalor.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

/**
 * An ItemDecoration allows the application to add a special drawing and layout offset to specific
 * item views from the adapter's data set. This can be useful for drawing dividers between items,
 * highlights, visual grouping boundaries and more.
 */
public abstract class RecyclerItemDecoration {
    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn before the item views are drawn,
     * and will thus appear underneath the views.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     */
    @Deprecated
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn before the item views are drawn,
     * and will thus appear underneath the views.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state The current state of RecyclerView
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Forwards to the deprecated two-argument form, so a subclass that overrides only the old
        // signature still draws. An override of this method that skips super never reaches the old
        // hook.
        onDraw(c, parent);
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn after the item views are drawn
     * and will thus appear over the views.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     */
    @Deprecated
    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn after the item views are drawn
     * and will thus appear over the views.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state The current state of RecyclerView.
     */
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Forwards to the deprecated two-argument form, so subclasses that override only the old
        // signature still draw over the items. An override here that skips super bypasses it.
        onDrawOver(c, parent);
    }

    /*****************************************************
     * SESL extension
     *****************************************************/

    /**
     * Hook for drawing during the RecyclerView's dispatch draw. Does nothing by default.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state The current state of RecyclerView
     */
    public void seslOnDispatchDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * @deprecated
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     *
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     *
     * @param outRect Rect to receive the output.
     * @param itemPosition Adapter position of the item to Offset
     * @param parent RecyclerView this ItemDecoration is decorating
     */
    @Deprecated
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Sets every side to zero whatever outRect held before, so a decoration that overrides
        // nothing adds no inset to any item.
        outRect.set(0, 0, 0, 0);
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation delegates to {@link #getItemOffsets(Rect, int, RecyclerView)}
     * with the layout position of the view.
     *
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     *
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of RecyclerView.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position passed on is the layout position read from the view's LayoutParams. The
        // cast requires this package's LayoutParams, and any other params type throws
        // ClassCastException.
        getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
    }
}
