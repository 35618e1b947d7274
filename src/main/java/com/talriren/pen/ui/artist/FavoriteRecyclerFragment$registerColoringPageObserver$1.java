/*
 * Reacts to three coloring-page events on behalf of a favorites fragment: a draft change, a
 * favorite change and a page update. Each handler takes the same two steps. If the fragment's
 * adapter is showing the COLORING tab, it rebuilds that tab through switchFavoriteType(COLORING),
 * which installs a fresh request controller. Then, whatever tab is shown, it asks the artist count
 * observable to refresh the counts for the fragment's artistId. The fragment registers this
 * observer in onViewCreated and unregisters it in onDestroyView.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ColoringPageItem;

import app.util.Utils2;

public final class FavoriteRecyclerFragment$registerColoringPageObserver$1 extends ColoringPageDataObserver {
    final FavoriteRecyclerFragment fragment;

    public FavoriteRecyclerFragment$registerColoringPageObserver$1(FavoriteRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColoringPageDraftUpdate(String coloringPageId) {
        Utils2.checkNotNullParameter(coloringPageId, "coloringPageId");
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        // A missing adapter gives a null type, which never equals COLORING, so nothing is reloaded
        // before the adapter exists.
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.COLORING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        // Runs even when the artwork or live drawing tab is visible, so every coloring event
        // refreshes the artist's counts, with null as the second argument.
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }

    @Override
    public void onColoringPageFavoriteUpdate(ColoringPageItem coloringPageItem) {
        Utils2.checkNotNullParameter(coloringPageItem, "coloringPageItem");
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.COLORING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }

    @Override
    public void onColoringPageUpdate(ColoringPageItem coloringPageItem) {
        Utils2.checkNotNullParameter(coloringPageItem, "coloringPageItem");
        // Only this handler in the class passes the event to the superclass before reloading.
        super.onColoringPageUpdate(coloringPageItem);
        FavoriteAdapter favoriteAdapter = this.fragment.adapter3;
        FavoriteRecyclerFragment.FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FavoriteRecyclerFragment.FAVORITE_TYPE favorite_type = FavoriteRecyclerFragment.FAVORITE_TYPE.COLORING;
        if (selectedType == favorite_type) {
            this.fragment.switchFavoriteType(favorite_type);
        }
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.fragment.artistId, null);
    }
}
