/*
 * Live-drawing result grid for the search screen, reusing LiveDrawingPageBaseRecyclerFragment with
 * search spacing, a tab-border background, empty-state text and a click referrer.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageBaseRecyclerFragment;

import compat.ContextCompatDrawable;
import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;

public class SearchLiveDrawingListFragment extends LiveDrawingPageBaseRecyclerFragment {
	@Override
	public void setRequestController(BaseListController controller) {
		// Always fails with a NullPointerException
		throw null;
	}

	@Override
	public GridSpacingItemDecoration createItemDecoration() {
		// Reads layoutManager.spanCount when called, so spacing follows the current column count.
		return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), layoutManager.spanCount, 1);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Popular is the starting referrer; SearchLiveDrawingFragment.selectTab later sets the
		// newest one on this same adapter13 for sub-tab 1.
		adapter13.setFilterText(ClickCountController.Referrer.SEARCH_LIVE_DRAWING_POPULAR.toString());
		view.setBackground(ContextCompatDrawable.getDrawable(getContext(), R.drawable.bg_search_tab_border));
		setEmptyMessage(R.string.no_artworks);
	}
}
