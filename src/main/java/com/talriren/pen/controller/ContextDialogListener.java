package com.talriren.pen.controller;

import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PenUpApp;
import android.app.Activity;
import android.content.Context;

import listener.RefreshCallback;


/**
 * Buttons of the session-expired dialog a request raised (kind 0): OK signs out so the user can
 * sign in again, Cancel closes the screen.
 */
public final class ContextDialogListener implements RefreshCallback {
    public final Context context;
    public final int kind;

    public ContextDialogListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void onPositiveClick(int token) {
        SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
    }

    public void onNegativeClick() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
