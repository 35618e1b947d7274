package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;

  /**
   * Posted to the UI thread by {@link StrokeReplayListener#onProgressChanged}.
   *
   * <ul>
   *   <li>Updates the progress bar.</li>
   *   <li>Syncs the pen indicator with the stroke being replayed.</li>
   *   <li>Applies the stroke's pen settings when auto pen settings are on.</li>
   * </ul>
   */
  public final class ReplayProgressRunnable implements Runnable {
    public final StrokeReplayListener listener;
    public final int progress;
    public final SpenObjectStroke stroke;
    public final int itemId;
    public final int layerId;

    public ReplayProgressRunnable(
        StrokeReplayListener listener, int progress, SpenObjectStroke stroke, int itemId, int layerId) {
      this.listener = listener;
      this.progress = progress;
      this.stroke = stroke;
      this.itemId = itemId;
      this.layerId = layerId;
    }

    @Override
    public final void run() {
      // The listener must have been built with the activity constructor, or this cast fails.
      SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) listener.owner;
      // Follow only consecutive progress steps or a restart from zero.
      if (progress == 0 || Math.abs(activity.lastPlayedFrame - progress) <= 1) {
        activity.lastPlayedFrame = progress;
        activity.binding.subMenu.replaySeekBar.setProgress(progress);

        try {
          SpenObjectStroke currentStroke =
              stroke;
          // layerId carries the replay's windowId, used as the point index within the stroke.
          int strokeIndex = layerId;
          int strokeHandle = itemId;

          listener.updatePenIcon(currentStroke, strokeHandle);
          listener.updatePenViewPosition(currentStroke, strokeIndex);
          listener.showAutoPenTip(strokeHandle, strokeIndex);

          if (SpenLiveDrawingActivity.isAutoPenSettings()) {
            // Pen info is applied once per stroke: only when the handle changes and playback is
            // supported.
            if (activity.nextStrokeHandle != strokeHandle && activity.isPlaybackSupported()) {
              activity.nextStrokeHandle = strokeHandle;
              activity.applyStrokePenInfo(
                  currentStroke);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          PenLog.logError(
              "com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity",
              PLog.LogCategory.UI,
              "Failed to get current Spen object!");
        }
      }
    }
  }
