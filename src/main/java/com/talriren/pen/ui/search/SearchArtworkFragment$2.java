/*
 * Keeps ArtworkSearchFragment's retryCount and status in step with deletions, doing nothing once
 * the fragment has no context: a deleted item that is still listed lowers the count by one, and
 * any other deletion resets it to the list size. Example: with a count of 1, deleting a listed
 * item gives 0, so the status becomes HAS_NO_RESULT.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class SearchArtworkFragment$2 extends ArtworkDataObserver {
    final ArtworkSearchFragment this$0;

    public SearchArtworkFragment$2(ArtworkSearchFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onArtworkDelete(ArtworkItem artworkItem) {
        if (this.this$0.getContext() == null) {
            return;
        }
        if (!this.this$0.artworkListFragment.adapter.getItems().contains(artworkItem)) {
            ArtworkSearchFragment artworkSearchFragment = this.this$0;
            artworkSearchFragment.retryCount= this.this$0.artworkListFragment.adapter.getItems().size();
        } else {
            this.this$0.retryCount--;
        }
        this.this$0.setStatus(this.this$0.retryCount == 0 ? SearchBaseFragment.Status.HAS_NO_RESULT : SearchBaseFragment.Status.HAS_RESULT);
    }
}
