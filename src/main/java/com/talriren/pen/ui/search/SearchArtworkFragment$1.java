/*
 * Listens for artist block changes and, whatever artist or state is reported, asks the outer
 * ArtworkSearchFragment's artworkListController to request its list again, skipping this when no
 * controller exists.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;

class SearchArtworkFragment$1 extends ArtistBlockObserver {
    final ArtworkSearchFragment this$0;

    public SearchArtworkFragment$1(ArtworkSearchFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem, boolean isBlocked) {
        if (this.this$0.artworkListController != null) {
            this.this$0.artworkListController.request();
        }
    }
}
