/*
 * Account observer for the comment fragment that refreshes the comment section controller when
 * account info is added. If the controller does not exist yet, the event is dropped.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.AccountDataObserver;

class ArtworkCommentListRecyclerFragment$5 extends AccountDataObserver {
    final /* synthetic */ ArtworkCommentListRecyclerFragment fragment;

    public ArtworkCommentListRecyclerFragment$5(ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment) {
        this.fragment = artworkCommentListRecyclerFragment;
    }

    @Override // com.talriren.pen.internal.observer.AccountDataObserver
    public void notifyAccountInfoAdded() {
        CommentSectionController commentSectionController = this.fragment.commentPresenter;
        if (commentSectionController != null) {
            commentSectionController.refresh();
        }
    }
}
