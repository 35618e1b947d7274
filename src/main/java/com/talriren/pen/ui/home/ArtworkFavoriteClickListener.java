/*
 * Turns taps on an artwork thumbnail into a double-tap favorite toggle. The tap count lives on the
 * adapter, and a static field remembers which artwork was tapped last. Each tap also schedules a
 * delayed runnable, and when two taps in a row land on the same artwork the adapter's
 * toggleFavorite runs.
 */
package com.talriren.pen.ui.home;

import android.os.Handler;
import android.view.View;

import com.talriren.pen.model.ArtworkItem;

import app.holder.ArtworkViewHolder;

public final class ArtworkFavoriteClickListener implements View.OnClickListener {
    public final ArtworkViewHolder holder;
    public final ArtworkItem artwork;
    public final int position;
    public final ArtworkListAdapter host;
    /**
     * Static, so every listener in the process shares it. A tap on a different artwork, even in
     * another adapter, restarts the count of the adapter being tapped.
     */
    private static ArtworkItem lastTappedArtwork;

    public ArtworkFavoriteClickListener(ArtworkListAdapter host, ArtworkItem artwork,
                                               int position, ArtworkViewHolder holder) {
        this.host = host;
        this.artwork = artwork;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ArtworkListAdapter host = this.host;
        // Example: tapping A and then B sets tapCount to 0 and then 1 on the tap on B, so nothing
        // toggles. Tapping A twice gives 1 and then 2.
        if (lastTappedArtwork != artwork) {
            host.tapCount = 0;
            lastTappedArtwork = artwork;
        }
        host.tapCount++;
        // Every tap, including the second, posts its own runnable with code 4 to run 250 ms later
        // on the current thread's looper.
        new Handler().postDelayed(new com.google.android.exoplayer2.drm.DelayedRunnable(host, artwork, position, 4), 250L);
        // A second tap before the delayed single-tap action toggles the favorite state.
        if (host.tapCount == 2) {
            host.tapCount = 0;
            host.toggleFavorite(artwork, holder);
        }
    }
}
