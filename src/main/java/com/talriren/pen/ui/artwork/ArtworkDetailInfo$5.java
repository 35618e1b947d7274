/*
 * Closes the screen hosting the detail info's fragment when the block observer, built with the
 * given string arguments, reports an artist update. The item and flag are not read.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;

class ArtworkDetailInfo$5 extends ArtistBlockObserver {
    final ArtworkDetailInfo detailInfo;

    public ArtworkDetailInfo$5(ArtworkDetailInfo artworkDetailInfo, String... strArr) {
        super(strArr);
        this.detailInfo = artworkDetailInfo;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem, boolean z) {
        // The fragment may be detached, in which case there is no activity to finish.
        if (this.detailInfo.fragment.getActivity() != null) {
            this.detailInfo.fragment.getActivity().finish();
        }
    }
}
