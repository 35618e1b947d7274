/*
 * Runnable that shows or hides the progress dialog kept in the activity's progressDialog field.
 * The dialog is built on the first run and reused by later runs, so its style, layout and window
 * setup happen only once. The cancel listener is replaced on every run, and showDialog decides
 * between showing and dismissing.
 */
package com.talriren.pen.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

public final class ProgressDialogTask implements Runnable {

    public final BaseActivity activity;
    public final boolean cancelable;
    public final DialogInterface.OnCancelListener cancelListener;
    public final boolean showDialog;

    public ProgressDialogTask(BaseActivity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean showDialog) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
        this.showDialog = showDialog;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        if (activity.progressDialog == null) {
            activity.progressDialog = new Dialog(activity, R.style.ProgressDialog);
            activity.progressDialog.setContentView(R.layout.progress_dialog);
            Window progressDialogWindow = activity.progressDialog.getWindow();
            if (progressDialogWindow != null) {
                progressDialogWindow.setGravity(17);
                // The same value serves as flags and mask, so only those bits of the window flags
                // change.
                progressDialogWindow.setFlags(24, 24);
                // Immersive flags depend on the cancelable value of the run that created the
                // dialog; later runs skip this setup.
                if (cancelable) {
                    ViewUtils.setImmersiveFlags(progressDialogWindow);
                }
            }
            activity.progressDialog.setCanceledOnTouchOutside(false);
        }
        activity.progressDialog.setOnCancelListener(cancelListener);
        // Nothing is shown or dismissed for a destroyed or finishing activity.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            Dialog dialog = activity.progressDialog;
            if (showDialog) {
                if (!dialog.isShowing()) {
                    try {
                        activity.progressDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            } else if (dialog != null && dialog.isShowing() && activity.progressDialog.getWindow() != null) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
