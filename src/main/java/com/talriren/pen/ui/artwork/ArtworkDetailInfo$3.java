/*
 * Refreshes the artwork detail info when an artist is updated: it requests detail view 0 again and
 * applies the artist's show-signature setting.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

class ArtworkDetailInfo$3 extends ArtistDataObserver {
    final ArtworkDetailInfo detailInfo;

    public ArtworkDetailInfo$3(ArtworkDetailInfo artworkDetailInfo) {
        this.detailInfo = artworkDetailInfo;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        if (artistItem != null) {
            ArtworkDetailInfo artworkDetailInfo = this.detailInfo;
            ArtworkController artworkController = artworkDetailInfo.detailRequest;
            // Without a detail request nothing changes, not even showSignature.
            if (artworkController == null) {
                return;
            }
            artworkController.requestDetailView(0);
            ArtworkDetailInfo artworkDetailInfo2 = this.detailInfo;
            artworkDetailInfo2.showSignature = artistItem.getShowSig();
            // Only hides the signature; a true value leaves the view's visibility as it was.
            if (!this.detailInfo.showSignature) {
                artworkDetailInfo2.binding.userHeader.artistSignature.setVisibility(8);
            }
        }
    }
}
