package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;

import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.document.changedInfo.SpenObjectChangedInfo;

import java.util.ArrayList;

  /**
   * Receives object change events from {@link SpenPaintingDoc}: counts added objects (up to 8)
   * and closes the pen settings popup on the UI thread when a setting view exists.
   */
  public final class ObjectChangeListener implements SpenPaintingDoc.ObjectListener {

    public final SpenBasicPaintingBaseActivity activity;

    public ObjectChangeListener(SpenBasicPaintingBaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onObjectAdded(SpenPaintingDoc doc, ArrayList list, int windowId) {
      SpenBasicPaintingBaseActivity activity = this.activity;
      // toolTypeState is used as an added-object counter capped at 8. From 8 on, onDrawingIdle is
      // no longer called for it. It runs on the callback thread, not posted.
      int count = activity.toolTypeState;
      if (count < 8) {
        count++;
        activity.toolTypeState = count;
        activity.onDrawingIdle();
      }
      // Only closing the pen setting popup is posted to the UI thread, and only while a pen
      // setting view exists.
      if (activity.penSettingView != null) {
        activity.runOnUiThread(new DispatchRunnable(this, 22));
      }
    }

    /**
     * Changes and removals are ignored, so the counter never goes down.
     */
    @Override
    public final void onObjectChanged(SpenPaintingDoc doc, SpenObjectChangedInfo changeInfo, int windowId) {}

    @Override
    public final void onObjectRemoved(SpenPaintingDoc doc, ArrayList list, int windowId) {}

  }
