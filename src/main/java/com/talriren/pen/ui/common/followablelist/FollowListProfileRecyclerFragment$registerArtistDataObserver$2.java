/*
 * Uses the no-argument super constructor rather than one artist id. On each update it looks
 * through the adapter's rows for the artist's id.
 */
package com.talriren.pen.ui.common.followablelist;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.FollowableItem;

/**
 * Shows a follow change made elsewhere on the row of the same artist.
 */
public final class FollowListProfileRecyclerFragment$registerArtistDataObserver$2 extends ArtistDataObserver {
    final FollowListProfileRecyclerFragment fragment;

    public FollowListProfileRecyclerFragment$registerArtistDataObserver$2(FollowListProfileRecyclerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        // Returns quietly before any list has been loaded, or when the adapter is missing.
        if (this.fragment.adapter == null || this.fragment.adapter.items == null) {
            return;
        }
        for (Object item : this.fragment.adapter.items) {
            // Rows that are not FollowableItem are skipped. artistItem.getId() must not be null,
            // or equals throws.
            if (item instanceof FollowableItem && artistItem.getId().equals(((FollowableItem) item).getId())) {
                ((FollowableItem) item).setFollowing(artistItem.isFollowing());
                this.fragment.adapter.notifyDataSetChanged();
                // Stops at the first match, so a later row with the same id keeps its old follow
                // state.
                return;
            }
        }
    }
}
