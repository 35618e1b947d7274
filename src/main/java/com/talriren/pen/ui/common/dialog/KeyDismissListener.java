/*
 * Back-key handler for three dialogs, chosen by keyAction: 0 and any value other than 1 broadcast
 * action_finish_app, 1 calls A1. Keys other than back return false, so the dialog handles them
 * itself.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.setup.InvalidServiceCountryDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    /**
     * Each case reads a constant of the dialog class it serves: 0 ErrorDialogFragment, 1
     * SuspendedUserDialogFragment, others InvalidServiceCountryDialog.
     */
    public final int keyAction;

    public KeyDismissListener(int i4) {
        this.keyAction = i4;
    }

    // Key code 4 is the back key.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i4, KeyEvent keyEvent) {
        switch (this.keyAction) {
            case 0:
                int i5 = ErrorDialogFragment.DEFAULT_CODE;
                if (i4 != 4) {
                    return false;
                }
                // Consuming the down event as well keeps the dialog's own back handling from
                // seeing either half of the press; keyEvent is read without a null check.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                // LocalBroadcastManager delivers only to receivers registered in this process, not
                // to other apps.
                LocalBroadcastManager.getInstance(PenUpApp.instance.getApplicationContext()).sendBroadcast(new Intent("action_finish_app"));
                // Returning true consumes back. onKey fires for both key down and key up, so only
                // key up reaches this.
                return true;
            case 1:
                int i6 = SuspendedUserDialogFragment.NO_FLAGS;
                if (i4 != 4) {
                    return false;
                }
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                raltatia.jvm.internal.m_2.A1();
                return true;
            default:
                int i7 = InvalidServiceCountryDialog.DEFAULT_CODE;
                if (i4 != 4) {
                    return false;
                }
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                LocalBroadcastManager.getInstance(PenUpApp.instance.getApplicationContext()).sendBroadcast(new Intent("action_finish_app"));
                return true;
        }
    }
}
