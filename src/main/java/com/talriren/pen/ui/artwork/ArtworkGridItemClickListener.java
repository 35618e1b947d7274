/*
 * Routes a tap on a grid item to the shared layout listener, with mode choosing the action. Modes
 * 0, 1, 3, 4 and 5 open the artwork, while mode 2 and every other value open an artist, but only
 * when a network connection is present.
 */
package com.talriren.pen.ui.artwork;

import android.view.View;

import com.talriren.pen.model.ArtworkItem;

import layout.IncludedLayouts;
import app.prefs.NetworkUtils;

public final class ArtworkGridItemClickListener implements View.OnClickListener {
    public final int mode;

    public final IncludedLayouts listener;
    public final ArtworkItem item;

    public ArtworkGridItemClickListener(IncludedLayouts listener, ArtworkItem item, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.listener.onArtworkClicked(this.item);
            return;
            case 1:
                this.listener.onArtworkClicked(this.item);
            return;
            case 2:
                IncludedLayouts artworkItemLayout = this.listener;
                // Offline, the artist tap is dropped and only the network error toast is shown.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                } else {
                    artworkItemLayout.onArtistClicked(this.item.getArtist());
                    return;
                }
            case 3:
                this.listener.onArtworkClicked(this.item);
            return;
            case 4:
                this.listener.onArtworkClicked(this.item);
            return;
            case 5:
                this.listener.onArtworkClicked(this.item);
            return;
            default:
                IncludedLayouts artworkItemLayout2 = this.listener;
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                } else {
                    // A reposted item opens its reposting artist and any other item opens the
                    // origin artist; e.g. mode 7 on an item that is not reposted opens
                    // getOriginArtist().
                    artworkItemLayout2.onArtistClicked(this.item.isReposted() ? this.item.getArtist() : this.item.getOriginArtist());
                    return;
                }
        }
    }
}
