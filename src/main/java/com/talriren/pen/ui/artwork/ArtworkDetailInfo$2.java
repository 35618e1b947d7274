/*
 * Rebinds the detail view when the artwork it shows is edited elsewhere. The edited item replaces
 * the stored one only if their ids match, ignoring case.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BaseItem;

class ArtworkDetailInfo$2 extends ArtworkDataObserver {
    final ArtworkDetailInfo detailInfo;

    public ArtworkDetailInfo$2(ArtworkDetailInfo artworkDetailInfo) {
        this.detailInfo = artworkDetailInfo;
    }

    @Override
    public void onArtworkEdit(ArtworkItem artworkItem) {
        BaseItem baseItem = this.detailInfo.artworkItem;
        // With no stored item or no stored id, the edit is ignored.
        if (baseItem != null && baseItem.getId() != null && this.detailInfo.artworkItem.getId().equalsIgnoreCase(artworkItem.getId())) {
            ArtworkDetailInfo artworkDetailInfo = this.detailInfo;
            artworkDetailInfo.artworkItem = artworkItem;
            artworkDetailInfo.bindArtwork(artworkItem);
        }
    }
}
