/*
 * Asks the user to leave airplane mode, offering the system airplane-mode settings or a fallback
 * to offline mode. Every outcome goes through the listener's target cast to SplashActivity, and
 * with no listener the handlers do nothing.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.AppDataHelper;

public class AirplaneModeDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Its target must be a SplashActivity, or the casts in the handlers throw.
     */
    public AppDataHelper listener;

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Wide tablets get the tablet wording; every other device gets the phone wording.
        String body = getString(DrawingViewUtils.isWideTablet(getContext()) ? R.string.airplane_mode_popup_body_tablet : R.string.airplane_mode_popup_body_phone);
        WinsetDialogBuilder dialogBuilder = new WinsetDialogBuilder(getContext());
        dialogBuilder.setTitle(R.string.airplane_mode_popup_title);
        dialogBuilder.setMessage(body);
        // The fragment also handles cancellation, so cancelling the dialog starts offline mode
        // just like the cancel button.
        dialogBuilder.setPositiveButton(R.string.settings, this).setNegativeButton(R.string.dialog_cancel, this).setOnCancelListener(this);
        return dialogBuilder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AppDataHelper appDataHelper = this.listener;
        if (appDataHelper != null) {
            ((SplashActivity) appDataHelper.target).startOfflineModeForResult(6202);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppDataHelper appDataHelper = this.listener;
        if (appDataHelper != null) {
            if (which == -1) {
                // If no screen handles the settings intent, the error is logged and offline
                // mode is started instead.
                try {
                    // Request code 6201 is used for the settings screen and 6202 for offline mode.
                    // A false return starts offline mode; an ActivityNotFoundException is only
                    // printed, and no fallback runs after it.
                    if (!((SplashActivity) appDataHelper.target).launchActivityForResult(new Intent("android.settings.AIRPLANE_MODE_SETTINGS"), 6201, false)) {
                        ((SplashActivity) appDataHelper.target).startOfflineModeForResult(6202);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ((SplashActivity) appDataHelper.target).startOfflineModeForResult(6202);
            }
        }
    }

    /**
     * Nothing is read from arguments or saved state; the dialog takes no parameters.
     */
    @Override
    public final void prepareDialog(Bundle arguments) {
    }
}
