/*
 * Artwork grid used as the result list of the artwork search tab. It is retained across
 * configuration changes, so its adapter outlives view recreation. When the activity the adapter
 * was built with has been destroyed, the items are copied into a new adapter for the current
 * activity. In each onViewCreated the adapter gets the layout manager, a default popular referrer
 * and, if set, the request controller as its loader.
 */
package com.talriren.pen.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.ui.artwork.ArtworkGridAdapter;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;

import compat.ContextCompatDrawable;
import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;

import java.util.ArrayList;

public class SearchArtworkListFragment extends BaseArtworkFragment {
    public ArtworkGridAdapter artworkAdapter;

    @Override
    public final void setRequestController(BaseListController baseListController) {
        // Always throws NullPointerException. Callers assign requestController directly
        // instead.
        throw null;
    }

    @Override
    public final GridSpacingItemDecoration createItemDecoration() {
        // Item spacing follows the span count of the grid's current layout manager.
        return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), this.layoutManager.spanCount, 1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retained, so artworkAdapter survives activity recreation and onViewCreated can reuse or
        // rebuild it.
        setRetainInstance(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.artworkAdapter == null) {
            this.artworkAdapter = new ArtworkGridAdapter(getActivity(), this);
        } else if (((Activity) this.artworkAdapter.context).isDestroyed()) {
            ArrayList items = this.artworkAdapter.items;
            this.artworkAdapter = new ArtworkGridAdapter(getActivity(), this);
            this.artworkAdapter.addItems(items);
            this.artworkAdapter.notifyDataSetChanged();
        }
        ArtworkGridAdapter artworkGridAdapter = this.artworkAdapter;
        artworkGridAdapter.layoutManager = this.layoutManager;
        // Reset to popular on every view creation; ArtworkSearchFragment.selectTab switches it to
        // newest.
        artworkGridAdapter.referrer = ClickCountController.Referrer.SEARCH_ARTWORK_POPULAR.toString();
        this.recyclerView.setAdapter(this.artworkAdapter);
        this.adapter = this.artworkAdapter;
        this.recyclerView.setBackground(ContextCompatDrawable.getDrawable(getContext(), R.drawable.bg_search_tab_border));
        // Null before the first search. The owning tab assigns requestController directly in
        // startSearch, so a view created later picks it up here.
        BaseListController baseListController = this.requestController;
        if (baseListController != null) {
            this.artworkAdapter.loader = baseListController;
        }
        registerArtworkObserver();
        setEmptyMessage(R.string.no_artworks);
    }
}
