/*
 * Keeps the artwork detail activity's list in step with artwork changes reported by the observer.
 * Deletes and updates are merged into the activity's adapter items through ArtworkListMerger, and
 * the result is handed to refreshList. Inserts only set the activity's reposting flag after the
 * base handling.
 */
package com.talriren.pen.ui.artwork;

import app.databinding.ActivityArtworkDetailBinding;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class ArtworkDetailBaseActivity$6 extends ArtworkDataObserver {
    final ArtworkDetailBaseActivity activity;

    public ArtworkDetailBaseActivity$6(ArtworkDetailBaseActivity artworkDetailBaseActivity) {
        this.activity = artworkDetailBaseActivity;
    }

    @Override
    public void onArtworkDelete(ArtworkItem artworkItem) {
        // Requires the deleted item to carry an artist. The signed-in user's own artwork is merged
        // as a DELETE, and anyone else's as a FLAG.
        if (this.activity.loginManager.isCurrentAccount(artworkItem.getArtist().getId())) {
            ArtworkDetailBaseActivity artworkDetailBaseActivity = this.activity;
            ArtworkListMerger instance = ArtworkListMerger.getInstance();
            ArtworkDetailBaseActivity artworkDetailBaseActivity2 = this.activity;
            instance.getClass();
            // The second refreshList argument is true for deletes and flags, false for updates.
            artworkDetailBaseActivity.refreshList(ArtworkListMerger.mergeAdapterItems(ArtworkResolver.Type.DELETE, artworkDetailBaseActivity2.adapter, artworkItem), true);
        } else {
            ArtworkDetailBaseActivity artworkDetailBaseActivity3 = this.activity;
            ArtworkListMerger instance2 = ArtworkListMerger.getInstance();
            ArtworkDetailBaseActivity artworkDetailBaseActivity4 = this.activity;
            instance2.getClass();
            artworkDetailBaseActivity3.refreshList(ArtworkListMerger.mergeAdapterItems(ArtworkResolver.Type.FLAG, artworkDetailBaseActivity4.adapter, artworkItem), true);
        }
        ArtworkDetailBaseActivity artworkDetailBaseActivity5 = this.activity;
        ActivityArtworkDetailBinding artworkDetailBinding2 = artworkDetailBaseActivity5.binding;
        // The binding may be null here, so the tab content is hidden only when it exists.
        if (artworkDetailBinding2 != null) {
            artworkDetailBinding2.tabLayout.hideTabContent();
        }
    }

    @Override
    public void onArtworkInsert(ArtworkItem artworkItem) {
        // The base handling runs first, then the activity's reposting flag is set.
        super.onArtworkInsert(artworkItem);
        this.activity.reposting = true;
    }

    @Override
    public void onArtworkUpdate(ArtworkItem artworkItem) {
        ArtworkDetailBaseActivity artworkDetailBaseActivity = this.activity;
        ArtworkListMerger instance = ArtworkListMerger.getInstance();
        ArtworkDetailBaseActivity artworkDetailBaseActivity2 = this.activity;
        instance.getClass();
        // An update is merged into the existing adapter items with the refresh flag false.
        artworkDetailBaseActivity.refreshList(ArtworkListMerger.mergeAdapterItems(ArtworkResolver.Type.UPDATE, artworkDetailBaseActivity2.adapter, artworkItem), false);
        ArtworkDetailBaseActivity artworkDetailBaseActivity3 = this.activity;
        // The tab gets the activity's own artworkItem, not the updated item passed in, and fetches
        // its detail afresh for the counts it shows.
        artworkDetailBaseActivity3.binding.tabLayout.startDetailRequest(artworkDetailBaseActivity3.artworkItem);
    }
}
