/*
 * Connects the replay seek bar to the activity's replay controller. While the thumb moves, the
 * current time label is recomputed from the progress fraction. When the thumb is pressed, the
 * replay is paused. When it is released, a DispatchRunnable is posted after 100 ms. The last
 * position and the last label text are kept on the activity.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.os.Handler;
import android.os.Looper;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.appcompat.widget.SeslSeekBarChangeListener;
import app.util.Utils2;

public final class ReplaySeekBarListener implements SeslSeekBarChangeListener
{
    public final SpenBasicPaintingBaseLiveDrawingActivity activity;

    public ReplaySeekBarListener(final SpenBasicPaintingBaseLiveDrawingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void c(final SeslSeekBar seekBar, final int progress, final boolean fromUser)
    {
        // Without a replay controller, progress is ignored and lastPlayedFrame is not updated.
        if (activity.getReplayController() == null)
        {
            return;
        }
        final SpenBasicPaintingBaseLiveDrawingActivity activity = this.activity;
        activity.lastPlayedFrame = progress;
        // Progress is a share of pendingRequest; e.g. progress 30 of 120 gives 0.25, so a duration
        // of 8000 passes 2000 to formatSeconds.
        final double durationRatio = progress / (double) activity.pendingRequest;
        final String seconds = Utils2.formatSeconds((int) (activity.getReplayController().getReplayDuration() * durationRatio),
                activity.isReplayRunning);
        // savedPath holds the last label text, so setText runs only when the formatted value
        // changes.
        if (!seconds.equals(activity.savedPath))
        {
            activity.binding.subMenu.currentTimeText.setText(seconds);
            activity.savedPath = seconds;
        }
    }

    @Override
    public void b(final SeslSeekBar seekBar)
    {
        try
        {
            // The dispatch is posted on the calling thread's looper; any failure while creating or
            // posting is printed and ignored.
            new Handler(Looper.myLooper()).postDelayed(new com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable(this, 24), 100L);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void d(final SeslSeekBar seekBar)
    {
        org.slf4j.helpers.c_2.V0(this.activity, true, DrawingViewUtils.isTabletWidth600(this.activity));
        // Pausing happens only if a controller exists.
        if (this.activity.getReplayController() != null)
        {
            this.activity.getReplayController().pauseReplay();
        }
    }
}
