/*
 * Gives the items of a horizontal RecyclerView their side gaps. The first item gets startEdge on
 * its leading side, the last item gets endEdge on its trailing side, and every other item gets
 * spacing on its trailing side; all of this is mirrored in right-to-left locales.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public int startEdge = 0;
    public int endEdge = 0;

    public HorizontalSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public HorizontalSpacingItemDecoration(int spacing, int startEdge, int endEdge) {
        this.spacing = spacing;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with three items, spacing 8, startEdge 16 and endEdge 24 in a left-to-right
        // locale, item 0 gets left 16 and right 8, item 1 gets right 8, and item 2 gets right 24.
        // A single item gets both edges.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        boolean isRTLocale = ViewUtils.isRtlLocale();

        if (isRTLocale) {
            if (position == 0) {
                outRect.right = startEdge;
            }
            if (position == itemCount - 1) {
                outRect.left = endEdge;
            } else {
                outRect.left = spacing;
            }
        } else {
            if (position == 0) {
                outRect.left = startEdge;
            }
            if (position == itemCount - 1) {
                outRect.right = endEdge;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
