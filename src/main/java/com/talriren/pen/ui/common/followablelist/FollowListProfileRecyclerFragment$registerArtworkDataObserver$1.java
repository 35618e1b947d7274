package com.talriren.pen.ui.common.followablelist;

import com.talriren.pen.internal.observer.ArtworkDataObserver;

/**
 * Reloads the follow list when the artwork lists are refreshed, as after a block.
 */
public final class FollowListProfileRecyclerFragment$registerArtworkDataObserver$1 extends ArtworkDataObserver {
    final FollowListProfileRecyclerFragment fragment;

    public FollowListProfileRecyclerFragment$registerArtworkDataObserver$1(FollowListProfileRecyclerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onArtworkRefresh() {
        this.fragment.loadData();
    }
}
