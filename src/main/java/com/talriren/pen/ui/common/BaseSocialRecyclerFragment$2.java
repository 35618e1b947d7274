/*
 * Artist-data observer bound to a BaseSocialFragment; each artist update makes that fragment send
 * its request again.
 */
package com.talriren.pen.ui.common;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

class BaseSocialRecyclerFragment$2 extends ArtistDataObserver {
    final BaseSocialFragment this$0;
    public BaseSocialRecyclerFragment$2(BaseSocialFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtistDataObserver
    public void onArtistUpdated(ArtistItem artistItem) {
        // Skipped when the fragment has no request controller.
        if (this.this$0.requestController != null) {
            this.this$0.requestController.request();
        }
    }
}
