/*
 * Closes the artwork detail activity as soon as the setting observer reports an artwork launch.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.internal.observer.SettingDataObserver;

class ArtworkDetailBaseActivity$5 extends SettingDataObserver {
    final ArtworkDetailBaseActivity activity;

    public ArtworkDetailBaseActivity$5(ArtworkDetailBaseActivity artworkDetailBaseActivity) {
        this.activity = artworkDetailBaseActivity;
    }

    @Override
    public void onArtworkLaunch() {
        this.activity.finish();
    }
}
