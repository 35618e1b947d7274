/*
 * Reacts to three live-drawing-page events on behalf of a favorites fragment: a draft change, a
 * favorite change and a page update. Each handler first lets the superclass handle the event. It
 * then rebuilds the LIVE_DRAWING tab through switchFavoriteType if the adapter has that tab
 * selected, which installs a new request controller. Finally it asks the artist count observable
 * to refresh the counts for the fragment's artistId. Registration happens in the fragment's
 * onViewCreated and removal in onDestroyView.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.LiveDrawingPageItem;

import app.util.Utils2;

public final class FavoriteRecyclerFragment$registerLiveDrawingPageObserver$1 extends LiveDrawingPageDataObserver {
    final FavoriteRecyclerFragment fragment;

    public FavoriteRecyclerFragment$registerLiveDrawingPageObserver$1(FavoriteRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLiveDrawingPageDraftUpdate(String liveDrawingPageId) {
        Utils2.checkNotNullParameter(liveDrawingPageId, "liveDrawingPageId");
        super.onLiveDrawingPageDraftUpdate(liveDrawingPageId);
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        // When adapter3 is null the selected type is null, so no reload happens and only the count
        // refresh below runs.
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.LIVE_DRAWING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        // The count refresh is not tied to the visible tab, so the counts stay current even while
        // artworks or coloring pages are shown.
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }

    @Override
    public void onLiveDrawingPageFavoriteUpdate(LiveDrawingPageItem liveDrawingPageItem) {
        Utils2.checkNotNullParameter(liveDrawingPageItem, "liveDrawingPageItem");
        super.onLiveDrawingPageFavoriteUpdate(liveDrawingPageItem);
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.LIVE_DRAWING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        // The favorite-change handler follows the same order: superclass first, then the
        // conditional reload, then the counts.
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }

    @Override
    public void onLiveDrawingPageUpdate(LiveDrawingPageItem liveDrawingPageItem) {
        Utils2.checkNotNullParameter(liveDrawingPageItem, "liveDrawingPageItem");
        super.onLiveDrawingPageUpdate(liveDrawingPageItem);
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.LIVE_DRAWING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }
}
