/*
 * Coloring-page result grid for a search tab, reusing ColoringPageListFragment and changing only
 * spacing, background, empty-state text and the click referrer.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.ui.coloring.ColoringPageListFragment;

import compat.ContextCompatDrawable;
import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;

public class SearchColoringFragment extends ColoringPageListFragment {

	@Override
	public void setRequestController(BaseListController controller) {
		// Always fails with a NullPointerException
		throw null;
	}

	@Override
	public GridSpacingItemDecoration createItemDecoration() {
		// Reads layoutManager.spanCount when called, so the spacing follows the grid's current
		// column count.
		return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), layoutManager.spanCount, 1);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts on the popular-search referrer after the base class has finished its own view
		// setup.
		coloringPageAdapter.setFilterText(ClickCountController.Referrer.SEARCH_COLORING_POPULAR.toString());
		view.setBackground(ContextCompatDrawable.getDrawable(getContext(), R.drawable.bg_search_tab_border));
		setEmptyMessage(R.string.no_artworks);
	}
}
