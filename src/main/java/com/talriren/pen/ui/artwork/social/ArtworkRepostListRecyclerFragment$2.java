/*
 * Artwork observer for the repost list fragment. An update reloads the list only when its origin
 * artwork id matches the fragment's artwork. Updates are ignored while the fragment has no
 * artwork.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class ArtworkRepostListRecyclerFragment$2 extends ArtworkDataObserver {
    final /* synthetic */ ArtworkRepostListFragment fragment;

    public ArtworkRepostListRecyclerFragment$2(ArtworkRepostListFragment artworkRepostListFragment) {
        this.fragment = artworkRepostListFragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkUpdate(ArtworkItem artworkItem) {
        // equals is called on the incoming item's origin id, so that id must not be null.
        if (this.fragment.getArtworkItem() == null || !artworkItem.getOriginArtworkId().equals(this.fragment.getArtworkItem().getOriginArtworkId())) {
            return;
        }
        this.fragment.reloadData();
    }
}
