/*
 * Starts a timelapse recording when the preview dialog's callback fires. It reaches the record
 * controller through the owning TimelapseDialogs' view, moves the controller from status 0 to 1,
 * starts its countdown timer and refreshes the buttons. It then builds start and end video paths
 * under the app's movies directory and passes both to the presenter's selection model.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import contract.LayerListPresenter;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.basicpainting.DraftCountDownTimer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ControllerHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;

import java.io.File;
import java.lang.ref.Reference;

public final class TimelapseStarter {
   public final TimelapseDialogs owner;
   
   public TimelapseStarter(TimelapseDialogs owner) {
      this.owner = owner;
   }
   
   public final void startRecording() {
      ControllerHolder view = this.owner.view;
      if (view != null) {
         RecordButtonController controller = view.controller;
         // Acts only at status 0; any other status leaves everything unchanged.
         if (controller.status == 0) {
            // A zero elapsed time is replaced by Long.MAX_VALUE, so the timer gets that maximum as
            // its duration instead of zero.
            if (controller.elapsedTime == 0L) {
               controller.elapsedTime = Long.MAX_VALUE;
            }
            
            long duration = controller.elapsedTime;
            controller.setStatus(1);
            controller.timer = new DraftCountDownTimer(duration, controller).start();
            controller.updateRecordButton();
            controller.updateExpandedButtons();
            // Visibility 0 is View.VISIBLE, so visible is 1 only while the expanded content is
            // shown. In that case, on devices that are not tablets, the big loader layout is
            // hidden.
            int visible = controller.expandedLayout.contentLayout.getVisibility() != 0 ? 0 : 1;
            Reference weakActivity = controller.activityRef;
            if (visible != 0 && !DrawingViewUtils.isTablet((Context) weakActivity.get())) {
               controller.recordLayout.bigloaderLayout.setVisibility(View.INVISIBLE);
            }
            
            Context locContext = (Activity) weakActivity.get();
            File movieFile = null;
            if (locContext != null) {
               // getExternalFilesDir can return null, for example when shared storage is
               // unavailable. In that case no paths are built and the selection model is not
               // called.
               movieFile = locContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            }
            
            if (movieFile != null) {
               StringBuilder str = new StringBuilder();
               str.append(movieFile.getPath());
               str.append("/PENUP_Timelapse_");
               // Each path calls getTimestampFileName on its own, and the end path differs by its
               // _end.mp4 suffix.
               String timeStamp = str.toString() + DrawingViewUtils.getTimestampFileName() + ".mp4";
               StringBuilder endStr = new StringBuilder();
               endStr.append(movieFile.getPath());
               endStr.append("/PENUP_Timelapse_");
               String endTimeStamp = endStr.toString() + DrawingViewUtils.getTimestampFileName() + "_end.mp4";
               LayerListPresenter presenter = controller.presenter;
               if (presenter != null) {
                  ProDrawingPresenter mPresenter = (ProDrawingPresenter)presenter;
                  mPresenter.getSelectionModel().ifPresent(new DispatchConsumer(11, timeStamp, endTimeStamp));
               } 
            } 
         } 
      } 
   }
}
