/*
 * Coloring-page list used inside a home card list. It passes its request controller on to its
 * adapter and spaces the grid with a mixed item decoration. When its view is created, it paints
 * the list with the main background color and sets the no-artworks empty message.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.ui.coloring.ColoringPageListFragment;

import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;
import compat.ColorUtils;

public class HomeArtworkListFragment extends ColoringPageListFragment {

    @Override
    public final void setRequestController(BaseListController requestController) {
        // The controller is always stored, but it reaches the adapter's loader only if the adapter
        // already exists. Passing null also sets that loader to null.
        this.requestController = requestController;
        if (coloringPageAdapter != null) {
            coloringPageAdapter.loader = requestController;
        }
    }

    @Override
    public final GridSpacingItemDecoration createItemDecoration() {
        // Uses grid padding and default padding with the layout manager's span count.
        return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), this.layoutManager.spanCount, 1);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView may not exist, and then the background is left unchanged.
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.main_bg_color));
        }
        setEmptyMessage(R.string.no_artworks);
    }
}
