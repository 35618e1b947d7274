/*
 * Runs the short countdown before a timelapse recording and then starts the recording. Each tick
 * increments the shared counter and shows it as the loading progress. At the end, if the recorder
 * status is still -1, it sets status 1, starts a long-running DraftCountDownTimer, and asks the
 * presenter's history model to record to a file in the app's external movies directory; success
 * sends an analytics event, while a missing directory or a failed start shows an error toast and
 * stops the timelapse.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.basicpainting.DraftCountDownTimer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.CanvasLoader;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimelapseCountdownTimer extends CountDownTimer {

    public final RecordButtonController recorder;
    public final AtomicInteger tick;

    public TimelapseCountdownTimer(
            final RecordButtonController recorder,
            final AtomicInteger tick) {
        // 2650 ms in all with a tick every 21 ms, so the progress climbs by one per tick to about
        // 126.
        super(2650, 21);
        this.recorder = recorder;
        this.tick = tick;
    }

    public void onTick(final long millisUntilFinished) {
        // The counter is shared, so a reused counter continues from its last value rather than
        // from zero.
        recorder.recordLayout.loadingProgress.setProgress(tick.incrementAndGet());
    }

    public void onFinish() {
        // Stops any further ticks before the recording starts.
        cancel();

        // Only a status of -1 starts recording; any other status skips straight to the button
        // update.
        if (recorder.status == -1) {
            recorder.setStatus(1);

            // A duration of Long.MAX_VALUE means this timer practically never finishes on its own.
            recorder.timer = new DraftCountDownTimer(Long.MAX_VALUE, recorder).start();
            Context context = (Activity) recorder.activityRef.get();
            // A collected activity yields no directory and takes the same error path as a missing
            // one.
            File publicFilesDir =
                    context != null
                            ? context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                            : null;

            if (publicFilesDir != null) {
                if (null != recorder.presenter) {
                    String path = publicFilesDir.getPath();
                    ProDrawingPresenter presenter = (ProDrawingPresenter) recorder.presenter;

                    // An absent history model yields FALSE, which counts as a failed start.
                    boolean isTimelapseStarted =
                            (Boolean) presenter.getHistoryModel()
                                    .map(new CanvasLoader(presenter,
                                            android.support.v4.media.a_2.i(path, "/PENUP_Timelapse_.mp4"),
                                            new ControllerHolder(recorder)))
                                    .orElse(Boolean.FALSE);

                    if (isTimelapseStarted) {
                        AnalyticsTracker.sendEvent("DrawingTool",
                                "TIMELAPSE_START", null);
                    } else {
                        ViewUtils.showToastFromResource(PenUpApp.instance.getApplicationContext(),
                                R.string.save_recording_error, Toast.LENGTH_SHORT);
                        recorder.stopTimelapse();
                    }
                }
            } else {
                ViewUtils.showToastFromResource(PenUpApp.instance.getApplicationContext(),
                        R.string.save_recording_error, Toast.LENGTH_SHORT);
                recorder.stopTimelapse();
            }
        }
        // Runs in every case, so the buttons reflect whatever status the steps above left.
        recorder.updateExpandedButtons();
    }
}
