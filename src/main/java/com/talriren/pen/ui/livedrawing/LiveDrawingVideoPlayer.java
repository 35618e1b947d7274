/*
 * Streams a live-drawing page's DASH video into a given PlayerView and adds pause/resume that
 * remembers the position, plus a playback-speed toggle. The constructor builds the whole chain: a
 * shared bandwidth meter watches an HTTP data source, which feeds a DASH chunk source and media
 * source, and the player uses an adaptive track selector, is attached to the view and is prepared.
 * pausePlayback saves the current position in playbackPosition. resumePlayback uses that position
 * to re-prepare and seek when mIsNetworkLost is set and the network is connected again.
 * setPlaybackSpeed updates the player and the speed button's icon, tag and description together,
 * and does nothing until mPlaySpeedButton has been assigned.
 */
package com.talriren.pen.ui.livedrawing;

import android.view.View;
import android.widget.ImageButton;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.LiveDrawingPageItem;

import app.clicks.ClickDispatcher;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import androidx.fragment.app.FragmentActivity;

public final class LiveDrawingVideoPlayer {

    public static final int STATE_IDLE = 0;
    public final PlayerView playerView;
    public ExoPlayer player;
    public DashMediaSource dashMediaSource;
    public DefaultTrackSelector trackSelector;
    /**
     * Position in milliseconds, written by pausePlayback and read back only when resumePlayback
     * rebuilds the source after a lost connection.
     */
    public long playbackPosition;
    /**
     * Truncated integer of the last speed given to setPlaybackSpeed; 1 means normal speed.
     */
    public int playbackSpeed = 1;
    public ImageButton mPlaySpeedButton;
    /**
     * While true, the next resumePlayback that finds the network connected re-prepares the source
     * before playing.
     */
    public boolean mIsNetworkLost;

    /**
     * With a null activity this only logs, leaving player, trackSelector and dashMediaSource null,
     * so every later method that checks player just logs. The play and pause content descriptions
     * are set either way.
     */
    public LiveDrawingVideoPlayer(FragmentActivity fragmentActivity, PlayerView playerView, LiveDrawingPageItem pageItem) {
        this.playerView = playerView;
        String dashUrl = pageItem.getDashUrl();

        ((ImageButton) playerView.findViewById(R.id.exo_play)).setContentDescription(PenUpApp.instance.getApplicationContext().getString(R.string.play));
        ((ImageButton) playerView.findViewById(R.id.exo_pause)).setContentDescription(PenUpApp.instance.getApplicationContext().getString(R.string.pause));

        if (fragmentActivity == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "Activity is null...");
        } else {
            // The singleton meter is also the HTTP transfer listener, so downloaded bytes feed the
            // bandwidth estimate that AdaptiveTrackSelection uses to choose a representation.
            DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(fragmentActivity.getApplicationContext());
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(fragmentActivity, fragmentActivity.getResources().getString(com.qq.e.R.string.app_name))).setTransferListener(defaultBandwidthMeter);
            // DefaultDataSource delegates http(s) URIs to the HTTP factory and still handles local
            // schemes such as file and asset.
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(fragmentActivity.getApplicationContext(), httpDataSourceFactory);
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

            trackSelector = new DefaultTrackSelector(fragmentActivity.getApplicationContext(), trackSelectionFactory);

            DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
            // The same data source factory loads both the manifest and the media segments.
            dashMediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory).createMediaSource(MediaItem.fromUri(dashUrl));

            player = new ExoPlayer.Builder(fragmentActivity.getApplicationContext()).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            playerView.requestFocus();

            player.setMediaSource(dashMediaSource);
            // prepare starts loading the manifest, but playWhenReady defaults to false, so nothing
            // plays until resumePlayback.
            player.prepare();
            player.addListener(playerListener);
        }
    }

    /**
     * Only the play button and the seek bar are toggled; the pause button is left as it is. Each
     * view is null-checked because the player layout might not contain it.
     */
    public final void setControlsEnabled(boolean enabled) {
        ImageButton playView = playerView.findViewById(R.id.exo_play);
        View progressView = playerView.findViewById(R.id.exo_progress);

        if (playView != null) {
            playView.setEnabled(enabled);
        }

        if (progressView != null) {
            progressView.setEnabled(enabled);
        }
    }

    public final void pausePlayback() {
        if (player == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
        } else {
            player.setPlayWhenReady(false);
            long position;
            if (player == null) {
                PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
                position = 0L;
            } else {
                position = player.getCurrentPosition();
            }
            // The position is read after playWhenReady is turned off, so it matches the frame left
            // on screen.
            playbackPosition = position;
        }
    }

    public final void resumePlayback() {
        if (player == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
        } else {
            // After a lost connection the source is prepared again and playback resumes at the saved position
            if (mIsNetworkLost && NetworkUtils.isNetworkConnected()) {
                PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "network reconnected");
                mIsNetworkLost = false;
                // setMediaSource resets the position to the start, so the seekTo after prepare is
                // what puts playback back at the saved point.
                player.setMediaSource(dashMediaSource);
                player.prepare();
                player.seekTo(playbackPosition);
                setControlsEnabled(true);
            }
            // Runs in both branches; without a reconnect the player simply continues from its
            // current position.
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Only the integer part chooses the icon. For example, 2.0 gives the x2 icon and tag 1, while
     * 1.5 gives the normal icon and tag 0 but the player still runs at 1.5.
     */
    public final void setPlaybackSpeed(float speed) {
        if (player == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
            return;
        }

        if (mPlaySpeedButton == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "mPlaySpeedButton is null...");
            return;
        }

        if ((int) speed == 2) {
            mPlaySpeedButton.setImageResource(R.drawable.penup_drawing_ic_speed_x2);
            mPlaySpeedButton.setTag(1);
        } else {
            mPlaySpeedButton.setImageResource(R.drawable.penup_drawing_ic_speed_normal);
            mPlaySpeedButton.setTag(0);
        }
        // A pitch of 1 keeps the audio pitch unchanged while the speed changes.
        PlaybackParameters param = new PlaybackParameters(speed, 1);
        player.setPlaybackParameters(param);

        // The truncated speed serves as both the plural quantity and the format argument, so 2.0
        // produces the plural form for 2.
        mPlaySpeedButton.setContentDescription(PenUpApp.instance.getApplicationContext().getResources().getQuantityString(R.plurals.playback_speed, (int) speed, (int) speed));
        playbackSpeed = (int) speed;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it on the player.
     */
    public final PlayerErrorListener playerListener = new PlayerErrorListener(this);

    public final ClickDispatcher playSpeedClickListener = new ClickDispatcher(this, 8);
}
