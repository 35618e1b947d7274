/*
 * Drives a live drawing list from the player's state. When playback ends, it shows the thumbnail
 * again and scrolls horizontally by one item width. When the player becomes ready, it attaches the
 * player view if it is not already attached.
 */
package com.talriren.pen.ui.home;

import com.google.android.exoplayer2.Player;

public final class LiveDrawingPlaybackListener implements Player.Listener {
    public final LiveDrawingPlayerRecyclerView playerView;

    public LiveDrawingPlaybackListener(LiveDrawingPlayerRecyclerView liveDrawingPlayerRecyclerView) {
        this.playerView = liveDrawingPlayerRecyclerView;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        LiveDrawingPlayerRecyclerView liveDrawingPlayerRecyclerView = this.playerView;
        // State 3 is Player's ready state and 4 its ended state; every other state is ignored.
        if (playbackState != 3) {
            if (playbackState != 4) {
                return;
            }
            LiveDrawingPlayerRecyclerView.showThumbnail(liveDrawingPlayerRecyclerView);
            // The item width is measured the first time playback ends and then cached, with zero
            // meaning not yet measured.
            if (liveDrawingPlayerRecyclerView.itemSize == 0) {
                liveDrawingPlayerRecyclerView.itemSize = liveDrawingPlayerRecyclerView.computeItemWidth();
            }
            liveDrawingPlayerRecyclerView.smoothScrollBy(liveDrawingPlayerRecyclerView.itemSize, 0, null);
            return;
        }
        if (liveDrawingPlayerRecyclerView.playerAttached) {
            return;
        }
        LiveDrawingPlayerRecyclerView.attachPlayerView(liveDrawingPlayerRecyclerView);
    }
}
