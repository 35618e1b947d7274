/*
 * Builds and shows the drawing screen's timelapse dialogs: a delete-recording prompt, a memory
 * warning, a menu prompt during recording, and a preview. Each show method creates a fresh dialog,
 * keeps it in its field, fills in localized texts and shows it as a fragment on the activity. The
 * preview dialog gets the shared TimelapseStarter as its pending callback. That starter reads this
 * object's view field, so view must be set before a recording can start.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import app.callback.CallbackDispatcher;
import app.canvassize.TimelapsePreviewDialog;
import app.util.Utils2;
import contract.LayerListPresenter;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ConfirmAlertDialog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ControllerHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import listener.DialogListener;
import androidx.fragment.app.FragmentActivity;
import retrofit2.NoOpDialogListener;

import java.lang.ref.WeakReference;

public final class TimelapseDialogs {
   /**
    * Held weakly so the dialogs do not keep the activity alive. Every show method except
    * showTimelapsePreview returns early once the activity is collected.
    */
   public final WeakReference<SpenProDrawingActivity> activityRef;
   public TimelapsePreviewDialog previewDialog;
   public ConfirmAlertDialog deleteDialog;
   public ConfirmAlertDialog memoryDialog;
   public ConfirmAlertDialog menuDialog;
   public final TimelapseStarter starter;
   public ControllerHolder view;
   public final CallbackDispatcher listener;
   public final LayerListPresenter presenter;
   
   public TimelapseDialogs(SpenProDrawingActivity activity, ProDrawingPresenter mPresenter) {
      Utils2.checkNotNullParameter(mPresenter, "mPresenter");
      presenter = mPresenter;
      starter = new TimelapseStarter(this);
      listener = new CallbackDispatcher(this, 3);
      activityRef = new WeakReference<>(activity);
   }
   
   public final void showDeleteRecordingDialog() {
      Activity activity = (Activity)activityRef.get();
      if (activity == null) {
         return;
      }
      CallbackDispatcher dispatcher = this.listener;
      Utils2.checkNotNullParameter(dispatcher, "listener");
      ConfirmAlertDialog a0 = new ConfirmAlertDialog();
      // Delete choices go through the single dispatcher built in the constructor, so every delete
      // dialog shares the same listener.
      a0.listener = dispatcher;
      deleteDialog = a0;
      a0.message = activity.getString(R.string.delete_recording);
      a0.negativeText = activity.getString(R.string.dialog_discard);
      a0.positiveText = activity.getString(R.string.save);
      a0.showNeutralButton = false;
      WinsetDialogFragment.showFragment((FragmentActivity)activity, deleteDialog);
   }
   
   public final void showMemoryWarningDialog() {
      Activity activity = (Activity)activityRef.get();
      if (activity == null) {
         return;
      }
      // The warning gets a NoOpDialogListener and only its positive OK button; the negative and
      // neutral buttons are turned off below.
      NoOpDialogListener okListener = new NoOpDialogListener();
      ConfirmAlertDialog a0 = new ConfirmAlertDialog();
      a0.listener = okListener;
      memoryDialog = a0;
      a0.message = activity.getString(R.string.in_case_of_enough_memory);
      a0.showNegativeButton = false;
      a0.showNeutralButton = false;
      a0.positiveText = activity.getString(R.string.dialog_ok);
      WinsetDialogFragment.showFragment((FragmentActivity)activity, memoryDialog);
   }
   
   public final void showTimelapseMenuDialog(DialogListener listener) {
      Activity activity = (Activity)activityRef.get();
      if (activity == null) {
         return;
      }
      
      // Without a listener no dialog is built, and menuDialog is reset to null, which drops any
      // earlier menu dialog.
      ConfirmAlertDialog a0 = null;
      if (listener != null) {
         ConfirmAlertDialog a1 = new ConfirmAlertDialog();
         a1.listener = listener;
         a0 = a1;
         
      } 
      menuDialog = a0;
      if (a0 != null) {
         a0.message = activity.getString(R.string.tap_timelapse_menu_during_recording);
         a0.positiveText = activity.getString(R.string.save);
         a0.negativeText = activity.getString(R.string.dialog_cancel);
          a0.showNeutralButton = false;
         WinsetDialogFragment.showFragment((FragmentActivity)activity, menuDialog);
      } 
   }
   
   public final void showTimelapsePreview() {
      TimelapseStarter startListener = this.starter;
      Utils2.checkNotNullParameter(startListener, "listener");
      TimelapsePreviewDialog a0 = new TimelapsePreviewDialog();
      a0.pendingCallback = startListener;
      previewDialog = a0;
      // The preview texts come from the presenter's selection model. When that model is empty, the
      // mapping yields null and the dialog is shown without them.
      TimelapsePreviewInfo info = (TimelapsePreviewInfo) ((ProDrawingPresenter)presenter).getSelectionModel().map(new DispatchFunction(19)).orElse(null);
      if (info != null) {
         TimelapsePreviewDialog a = previewDialog;
         if (a != null) {
            a.videoUrl = info.title;
            a.title = info.duration;
            a.subtitle = info.fileSize;
         } 
      } 
      // The cast assumes the activity is a FragmentActivity, as the other show methods also do.
      WinsetDialogFragment.showFragment((FragmentActivity)activityRef.get(), previewDialog);
   }
}
