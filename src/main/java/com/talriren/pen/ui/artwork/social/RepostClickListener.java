/*
 * Answers a dialog's buttons for a repost. Mode 0 and the negative button do nothing. In any other
 * mode, the positive button reposts the artwork of the DispatchListener's target fragment into the
 * collection that the listener carries.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.model.CollectionItem;

import app.account.DispatchListener;

import listener.RefreshCallback;

public final class RepostClickListener implements RefreshCallback {
    public final int mode;
    public final DispatchListener dispatchListener;

    public RepostClickListener(DispatchListener dispatchListener, final int mode) {
        this.mode = mode;
        this.dispatchListener = dispatchListener;
    }

    @Override
    public final void onNegativeClick() {
        // do nothing
    }

    @Override
    public final void onPositiveClick(int stringRes) {
        switch (mode) {
            case 0:
                return;

            default:
                // The listener's target must be an ArtworkRepostListFragment, and its context must
                // be the CollectionItem to repost into.
                ArtworkRepostListFragment repostFragment = (ArtworkRepostListFragment) dispatchListener.getTarget();
                ArtworkRepostListFragment.repostArtwork(repostFragment, repostFragment.getContext(),
                        (CollectionItem) dispatchListener.getContext());
                return;
        }
    }
}
