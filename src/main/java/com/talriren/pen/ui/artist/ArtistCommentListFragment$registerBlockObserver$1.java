package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;

import app.drawing.layers.ArtworkListFragment;
import app.util.Utils2;

public final class ArtistCommentListFragment$registerBlockObserver$1 extends ArtistBlockObserver {
    final ArtistCommentListFragment fragment;

    public ArtistCommentListFragment$registerBlockObserver$1(ArtistCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem, boolean isBlocked) {
        Utils2.checkNotNullParameter(artistItem, "artistItem");
        // Blocking or unblocking an artist reloads the list through the list controller first,
        // then refreshes the artist info.
        ArtworkListFragment listFragment = this.fragment;
        listFragment.requestController.request();
        this.fragment.refreshArtistInfo();
    }
}
