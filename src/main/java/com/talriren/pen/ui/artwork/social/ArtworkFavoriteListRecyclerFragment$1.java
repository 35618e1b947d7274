/*
 * Artwork observer for the favorite list fragment. An update reloads the list only when its origin
 * artwork id equals the one on the fragment's artwork. Updates that arrive while the fragment has
 * no artwork are ignored.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class ArtworkFavoriteListRecyclerFragment$1 extends ArtworkDataObserver {
    final /* synthetic */ ArtworkFavoriteListFragment fragment;

    public ArtworkFavoriteListRecyclerFragment$1(ArtworkFavoriteListFragment artworkFavoriteListFragment) {
        this.fragment = artworkFavoriteListFragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkUpdate(ArtworkItem artworkItem) {
        // getOriginArtworkId is called on the incoming item before equals, so its result must not
        // be null.
        if (this.fragment.getArtworkItem() == null || !artworkItem.getOriginArtworkId().equals(this.fragment.getArtworkItem().getOriginArtworkId())) {
            return;
        }
        this.fragment.reloadData();
    }
}
