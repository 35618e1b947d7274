/*
 * Account observer for the repost list fragment that re-evaluates the repost view's sign-in state
 * when account info is added, switching between its content and its sign-in footer.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.internal.observer.AccountDataObserver;

class ArtworkRepostListRecyclerFragment$3 extends AccountDataObserver {
    final /* synthetic */ ArtworkRepostListFragment fragment;

    public ArtworkRepostListRecyclerFragment$3(ArtworkRepostListFragment artworkRepostListFragment) {
        this.fragment = artworkRepostListFragment;
    }

    @Override // com.talriren.pen.internal.observer.AccountDataObserver
    public void notifyAccountInfoAdded() {
        this.fragment.binding.repostView.updateSignInState();
    }
}
