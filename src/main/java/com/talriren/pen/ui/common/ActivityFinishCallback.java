/*
 * Finishes the given activity on a positive click only when code is 2; each kind branch applies
 * that same test, and a negative click does nothing.
 */
package com.talriren.pen.ui.common;

import listener.RefreshCallback;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFinishCallback implements RefreshCallback {

    public final int kind;
    public final int code;
    public final AppCompatActivity activity;

    public ActivityFinishCallback(int code, int type, AppCompatActivity activity) {
        this.kind = type;
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(int result) {
        switch (kind) {
            case 0:
                // Any other code, such as 0 or 1, leaves the activity open, and the click result
                // is not consulted.
                if (code == 2) {
                    activity.finish();
                }
                break;
            case 1:
                if (code == 2) {
                    activity.finish();
                }
                break;
            default:
                if (code == 2) {
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public final void onNegativeClick() {
    }
}
