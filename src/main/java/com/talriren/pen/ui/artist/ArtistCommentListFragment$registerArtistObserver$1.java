/*
 * Artist observer limited to the artist ids given to its constructor. Each update for a watched
 * artist makes the owning comment-list fragment refresh its artist info. The item itself is only
 * null-checked.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

import app.util.Utils2;

public final class ArtistCommentListFragment$registerArtistObserver$1 extends ArtistDataObserver {
    final ArtistCommentListFragment fragment;

    public ArtistCommentListFragment$registerArtistObserver$1(ArtistCommentListFragment fragment, String[] artistIds) {
        super(artistIds);
        this.fragment = fragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        Utils2.checkNotNullParameter(artistItem, "artistItem");
        this.fragment.refreshArtistInfo();
    }
}
