/*
 * Artwork observer for the comment fragment that re-requests the comment list whenever the
 * artwork's comment count changes and ignores other artwork updates.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class ArtworkCommentListRecyclerFragment$6 extends ArtworkDataObserver {
    final /* synthetic */ ArtworkCommentListRecyclerFragment fragment;

    public ArtworkCommentListRecyclerFragment$6(ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment) {
        this.fragment = artworkCommentListRecyclerFragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkCommentListCountChanged() {
        // onViewCreated sets commentListController before it creates this observer, so the field
        // is non-null once the observer exists.
        this.fragment.commentListController.request();
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkUpdate(ArtworkItem artworkItem) {
    }
}
