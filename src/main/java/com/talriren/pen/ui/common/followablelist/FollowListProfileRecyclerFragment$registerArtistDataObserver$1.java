/*
 * Watches only the artist whose id the fragment holds when the observer is built, so
 * selectedArtist must already be set at that point.
 */
package com.talriren.pen.ui.common.followablelist;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

/**
 * Keeps the fragment's artist current and reloads its follow list when that artist changes.
 */
public final class FollowListProfileRecyclerFragment$registerArtistDataObserver$1 extends ArtistDataObserver {
    final FollowListProfileRecyclerFragment fragment;

    public FollowListProfileRecyclerFragment$registerArtistDataObserver$1(FollowListProfileRecyclerFragment fragment) {
        // A null selectedArtist here throws NullPointerException.
        super(fragment.selectedArtist.getId());
        this.fragment = fragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        this.fragment.selectedArtist = artistItem;
        this.fragment.loadData();
    }
}
