/*
 * Answers an activity result by setting MainActivity's sign-in check flag and then calling
 * checkSignInDialog, so the check runs with the flag already on.
 */
package com.talriren.pen.ui.main;

import vellalor.activity.result.ActivityResultHandler;

public final class MainActivityResultCallback implements ActivityResultHandler {
    public final MainActivity activity;

    public MainActivityResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        this.activity.signInCheckEnabled = true;
        this.activity.checkSignInDialog();
    }
}
