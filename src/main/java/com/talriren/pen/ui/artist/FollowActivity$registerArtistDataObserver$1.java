/*
 * Artist observer limited to the ids given at construction. Each update for a watched artist
 * replaces the owning activity's artistItem, but unlike onResponse2 it does not rebind the follow
 * list fragment.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

import app.util.Utils2;

public final class FollowActivity$registerArtistDataObserver$1 extends ArtistDataObserver {
    final FollowActivity activity;

    public FollowActivity$registerArtistDataObserver$1(FollowActivity activity, String[] artistIds) {
        super(artistIds);
        this.activity = activity;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        Utils2.checkNotNullParameter(artistItem, "artistItem");
        this.activity.artistItem = artistItem;
    }
}
