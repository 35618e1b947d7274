/*
 * Artist-block observer bound to a BaseSocialFragment; each block change makes that fragment send
 * its request again.
 */
package com.talriren.pen.ui.common;

import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;

class BaseSocialRecyclerFragment$1 extends ArtistBlockObserver {
    final BaseSocialFragment this$0;
    public BaseSocialRecyclerFragment$1(BaseSocialFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtistBlockObserver
    public void onArtistUpdated(ArtistItem artistItem, boolean switchOnOff) {
        // A fragment without a request controller ignores the change.
        if (this.this$0.requestController != null) {
            this.this$0.requestController.request();
        }
    }
}
