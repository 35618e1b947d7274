/*
 * Watches collection changes for the artwork detail activity and closes it when the collection is
 * deleted; creator and refresh events are ignored.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.internal.observer.CollectionDataObserver;

class ArtworkDetailBaseActivity$8 extends CollectionDataObserver {
    final ArtworkDetailBaseActivity activity;

    public ArtworkDetailBaseActivity$8(ArtworkDetailBaseActivity artworkDetailBaseActivity) {
        this.activity = artworkDetailBaseActivity;
    }

    @Override
    public void onCollectionCreator() {
    }

    @Override
    public void onCollectionDelete() {
        this.activity.finish();
    }

    @Override
    public void onCollectionRefresh() {
    }
}
