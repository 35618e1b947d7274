/*
 * One dialog button listener whose actionType picks the action. Type 0 turns off the
 * IS_SUB_DISPLAY_POPUP_NEEDED preference, type 1 calls a helper, and any other value sends the
 * local broadcast action_finish_app through the application context.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.setup.InvalidServiceCountryDialog;

import app.prefs.PreferenceStores;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public DialogButtonClickListener(int type) {
        this.actionType = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0 -> {
                int defaultAction = SubScreenAlertDialogFragment.DEFAULT_ACTION;
                PreferenceStores.settingPreferences.putBoolean("IS_SUB_DISPLAY_POPUP_NEEDED", false);
            }
            case 1 -> {
                int defaultAction = SuspendedUserDialogFragment.NO_FLAGS;
                raltatia.jvm.internal.m_2.A1();
            }
            default -> {
                int defaultCode = InvalidServiceCountryDialog.DEFAULT_CODE;
                // The application context is used, so the broadcast does not depend on the
                // dialog's activity still being alive.
                LocalBroadcastManager.getInstance(PenUpApp.instance.getApplicationContext()).sendBroadcast(new Intent("action_finish_app"));
            }
        }
    }
}
