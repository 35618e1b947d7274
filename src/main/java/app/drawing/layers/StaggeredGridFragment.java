/*
 * Lays out a staggered artwork grid whose column count follows the screen width in dp. Its side
 * margins and item gaps come from dimension resources chosen by the layout manager's span count.
 * The leftover pixels that do not divide evenly among the columns are split into left and right
 * padding, and the first item decoration is replaced with a fresh one. refreshLayout updates the
 * span count, unless a scroll is pending, and then reapplies padding. On wide tablets,
 * applyPaddingWithOffset blends the side margin between two values.
 */
package app.drawing.layers;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import app.decor.GridSpacingItemDecoration;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredGridFragment<V extends RecyclerView.ViewHolder> extends ArtworkListFragment<V> {
    /**
     * Must be set before the padding, margin and decoration methods run, since they read its
     * spanCount without a null check.
     */
    public ExStaggeredGridLayoutManager layoutManager;

    public final void refreshLayout() {
        ExStaggeredGridLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null && this.recyclerView != null) {
            int spanCount = getSpanCount();
            // While a scroll is pending the span count stays as it is, but padding is still
            // recomputed below.
            if (!layoutManager.scrollPending.get()) {
                // The field is written as well as passed to setSpanCount, because the margin and
                // padding getters read the field.
                layoutManager.spanCount = spanCount;
                layoutManager.setSpanCount(spanCount);
            }
            applyPadding(ViewUtils.getScreenWidthPx(getContext()));
        }
    }

    public int getSpanCount() {
        int screenWidthDp = ViewUtils.getScreenWidthDp(getActivity());
        // For example, 600 dp gives 3 columns, 935 dp or more gives 5, and under 523 dp gives 2.
        if (screenWidthDp >= 935) {
            return 5;
        }
        return screenWidthDp >= 523 ? 3 : 2;
    }

    public int getGridItemPadding() {
        int dimenId;
        Resources resources;
        // Only the 5-column layout uses the tablet value; 2 and 3 columns use the phone value.
        if (this.layoutManager.spanCount == 5) {
            resources = getResources();
            dimenId = R.dimen.artwork_grid_item_default_padding_tablet;
        } else {
            resources = getResources();
            dimenId = R.dimen.artwork_grid_item_default_padding_phone;
        }
        return resources.getDimensionPixelSize(dimenId);
    }

    public GridSpacingItemDecoration createItemDecoration() {
        // The gap and default padding arguments come from the same dimension for any given span
        // count.
        return new GridSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), this.layoutManager.spanCount);
    }

    public int getSideMargin() {
        int dimenId;
        // Each span count that getSpanCount yields has its own margin, and any other count falls
        // back to the phone margin.
        int spanCount = this.layoutManager.spanCount;
        Resources resources;
        if (spanCount == 5) {
            resources = getResources();
            dimenId = R.dimen.artwork_recycler_view_side_margin_tablet;
        } else if (spanCount == 3) {
            resources = getResources();
            dimenId = R.dimen.artwork_recycler_view_side_margin_foldable;
        } else {
            resources = getResources();
            dimenId = R.dimen.artwork_recycler_view_side_margin_phone;
        }
        return resources.getDimensionPixelSize(dimenId);
    }

    public int getDefaultItemPadding() {
        int dimenId;
        Resources resources;
        if (this.layoutManager.spanCount == 5) {
            resources = getResources();
            dimenId = R.dimen.artwork_grid_item_default_padding_tablet;
        } else {
            resources = getResources();
            dimenId = R.dimen.artwork_grid_item_default_padding_phone;
        }
        return resources.getDimensionPixelSize(dimenId);
    }

    public final void applyPadding(int screenWidth) {
        // Does nothing while the view is detached or the list is missing.
        if (!isViewDetached() && this.recyclerView != null) {
            // This count is recomputed from the screen, while the margin and gap follow
            // layoutManager.spanCount, which refreshLayout leaves unchanged during a pending
            // scroll.
            int spanCount = getSpanCount();
            int sideMargin = getSideMargin();
            // Width left over after margins and item gaps, split between both sides
            int remainder = (screenWidth - (sideMargin * 2 + (spanCount - 1) * getGridItemPadding())) % spanCount;
            // For example, width 1082, margin 40, 3 columns and gap 16 give 1082 - (80 + 32) =
            // 970, and 970 % 3 = 1. Left padding is then 40 and right padding 41, because an odd
            // leftover pixel goes to the right.
            this.recyclerView.setPadding(remainder / 2 + sideMargin, 0, (remainder + 1) / 2 + sideMargin, 0);
            // The new decoration is inserted at index 0, so removing the first one replaces the
            // decoration from an earlier call instead of stacking another.
            if (this.recyclerView.getItemDecorationCount() > 0) {
                RecyclerView recyclerView = this.recyclerView;
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            }
            GridSpacingItemDecoration createItemDecoration = createItemDecoration();
            // includeEdge is cleared when reloadOnShow is false, and otherwise left as the new
            // decoration was created.
            if (!this.reloadOnShow) {
                createItemDecoration.includeEdge = false;
            }
            this.recyclerView.addItemDecoration(createItemDecoration, 0);
        }
    }

    public final void applyPaddingWithOffset(int screenWidth, float rightWidthOffset, boolean ignoreOrientation) {
        if (!isViewDetached() && this.recyclerView != null) {
            // Falls back to applyPadding on any device that is not a wide tablet, and in landscape
            // unless ignoreOrientation is set.
            if (getResources().getConfiguration().orientation == 2 && !ignoreOrientation || !ViewUtils.isWideTablet(getContext())) {
                applyPadding(screenWidth);
                return;
            }
            int spanCount = getSpanCount();
            int tabletMargin = getResources().getDimensionPixelOffset(R.dimen.home_tip_notice_layout_margin_tablet);
            int phoneMargin = getResources().getDimensionPixelOffset(R.dimen.home_tip_notice_layout_margin_phone);
            // Side margin moves from the tablet value towards the phone value as the offset grows
            int sideMargin = phoneMargin + ((int) ((1.0f - rightWidthOffset) * (tabletMargin - phoneMargin)));
            int remainder = (screenWidth - (sideMargin * 2 + (spanCount - 1) * getGridItemPadding())) % spanCount;
            this.recyclerView.setPadding(remainder / 2 + sideMargin, 0, (remainder + 1) / 2 + sideMargin, 0);
            if (this.recyclerView.getItemDecorationCount() > 0) {
                RecyclerView recyclerView = this.recyclerView;
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            }
            GridSpacingItemDecoration createItemDecoration = createItemDecoration();
            if (!this.reloadOnShow) {
                createItemDecoration.includeEdge = false;
            }
            this.recyclerView.addItemDecoration(createItemDecoration, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, since the fragment's view
        // is attached by the fragment framework.
        return inflater.inflate(R.layout.layout_staggered_recycler_view, container, false);
    }
}
