/*
 * Observer for artist block changes that, on any update, asks the artwork fragment's list
 * controller to reload if one exists, whichever artist changed and whether or not it was blocked.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;

class HomeArtworkAllFragment$1 extends ArtistBlockObserver {
    final HomeArtworkFragment this$0;

    public HomeArtworkAllFragment$1(HomeArtworkFragment homeArtworkAllFragment) {
        this.this$0 = homeArtworkAllFragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistUpdated, boolean isBlocked) {
        if (this.this$0.listController != null) {
            this.this$0.listController.request();
        }
    }
}
