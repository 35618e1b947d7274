/*
 * Maps item views and the layout manager's size onto one scroll axis, chosen at construction, so
 * callers can measure along that axis without branching on orientation. Orientation 0 reads
 * horizontal edges, the right margin and the width. Every other value falls through to vertical
 * edges, the bottom margin and the height. Each method combines the shared layout manager's
 * decorated bounds with the view's layout params, read as margin params.
 */
package vellalor.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

public final class OrientationHelper implements OrientationHelperBase {
    public final LayoutManager layoutManager;

    /**
     * The outer edge includes the decoration and the trailing margin, e.g. a decorated right of
     * 300 with rightMargin 8 gives 308.
     */
    public int getEnd(View view) {
        int orientation = this.orientation;

        LayoutManager manager = this.layoutManager;

        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (LayoutParams) view.getLayoutParams();
                return manager.getDecoratedRight(view) + params.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (LayoutParams) view.getLayoutParams();
                return manager.getDecoratedBottom(view) + params.bottomMargin;
            }

        }

    }

    /**
     * The leading edge moves outward by the margin, e.g. a decorated left of 40 with leftMargin 8
     * gives 32.
     */
    public int getStart(View view) {
        int orientation = this.orientation;
        LayoutManager manager = this.layoutManager;

        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (LayoutParams) view.getLayoutParams();
                return manager.getDecoratedLeft(view) - params.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (LayoutParams) view.getLayoutParams();
                return manager.getDecoratedTop(view) - params.topMargin;
            }
        }
    }

    /**
     * Only the trailing padding is subtracted, so e.g. a width of 1080 with right padding 24 gives
     * 1056.
     */
    public int getTotalSpace() {
        int orientation = this.orientation;
        LayoutManager manager = this.layoutManager;

        switch (orientation) {
            case 0:
                return manager.getWidth() - manager.getPaddingRight();
            default:
                return manager.getHeight() - manager.getPaddingBottom();
        }
    }

    public final int orientation;

    public OrientationHelper(LayoutManager layoutManager, int orientation) {

        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

}
