/*
 * Dialog callback for the artwork item layout: a positive click refreshes the artwork only when
 * the callback was built with the REFRESH function type.
 */
package com.talriren.pen.ui.artwork;

import java.util.concurrent.atomic.AtomicBoolean;

import listener.RefreshCallback;

public final class ArtworkRefreshCallback implements RefreshCallback {
    public final ArtworkItemLayout layout;
    public final ArtworkItemLayout.FunctionType type;

    public ArtworkRefreshCallback(ArtworkItemLayout layout, ArtworkItemLayout.FunctionType type) {
        this.layout = layout;
        this.type = type;
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick(int which) {
        AtomicBoolean isDownloaded = ArtworkItemLayout.favoriteRequestPending;
        // Any other function type makes a positive click a no-op, and the button index is not
        // read.
        if (this.type == ArtworkItemLayout.FunctionType.REFRESH) {
            this.layout.refreshArtwork();
        }
    }
}
