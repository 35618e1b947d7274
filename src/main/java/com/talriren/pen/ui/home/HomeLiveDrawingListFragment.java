/*
 * Recycler fragment for a home card's live-drawing pages that uses mixed grid spacing, paints the
 * recycler with the main background color and shows the no-artworks message when empty.
 * setRequestController stores the controller and also passes it to adapter13 as its loader, if the
 * adapter already exists.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageBaseRecyclerFragment;

import compat.ColorUtils;
import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;

public class HomeLiveDrawingListFragment extends LiveDrawingPageBaseRecyclerFragment {
    @Override
    public final GridSpacingItemDecoration createItemDecoration() {
        // Same decoration setup as the artwork list: grid padding, default padding, current span
        // count and 1.
        return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), layoutManager.spanCount, 1);
    }

    @Override
    public final void setRequestController(BaseListController controller) {
        this.requestController = controller;
        if (this.adapter13 != null) {
            this.adapter13.loader = controller;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View mRootView = this.recyclerView;
        // The color is applied only if the base class created a recycler view.
        if (mRootView != null) {
            mRootView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.main_bg_color));
        }
        setEmptyMessage(R.string.no_artworks);
    }
}
