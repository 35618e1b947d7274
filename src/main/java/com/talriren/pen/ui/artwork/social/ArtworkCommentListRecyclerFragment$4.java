/*
 * Artist observer for the comment fragment. When a follow relation changes, refreshComments
 * rebuilds the mention suggestions, since those include followed artists. Plain artist updates are
 * ignored.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

class ArtworkCommentListRecyclerFragment$4 extends ArtistDataObserver {
    final /* synthetic */ ArtworkCommentListRecyclerFragment fragment;

    public ArtworkCommentListRecyclerFragment$4(ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment) {
        this.fragment = artworkCommentListRecyclerFragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtistDataObserver
    public void onArtistFollowUpdated(String str) {
        this.fragment.refreshComments();
    }

    @Override // com.talriren.pen.internal.observer.ArtistDataObserver
    public void onArtistUpdated(ArtistItem artistItem) {
    }
}
