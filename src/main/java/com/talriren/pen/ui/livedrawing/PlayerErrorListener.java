/*
 * Reacts only to player errors for a LiveDrawingVideoPlayer. When an error arrives while the
 * network is down, it logs the error, marks the owner as network-lost, pauses playback and
 * disables the controls. Playback state changes are ignored.
 */
package com.talriren.pen.ui.livedrawing;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.talriren.pen.common.tools.PLog;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;

public final class PlayerErrorListener implements Player.Listener{
    
    public final LiveDrawingVideoPlayer owner;
    
    public PlayerErrorListener(LiveDrawingVideoPlayer liveDrawingVideoPlayer) {
        
        this.owner = liveDrawingVideoPlayer;
    }
    
    @Override
    public final void onPlaybackStateChanged(int state) {
    
    }
    
    @Override
    public final void onPlayerError(PlaybackException error) {
        // Errors that arrive while the network is connected leave the player untouched.
        if (!NetworkUtils.isNetworkConnected()) {
            PenLog.logDebug("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "onPlayerError");
            LiveDrawingVideoPlayer player = this.owner;
            player.mIsNetworkLost = true;
            player.pausePlayback();
            player.setControlsEnabled(false);
        }
    }
}
