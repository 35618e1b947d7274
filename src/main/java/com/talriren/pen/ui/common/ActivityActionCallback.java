/*
 * Dispatches a dialog's positive and negative clicks to an action chosen by kind, casting target
 * to the type that kind expects. A positive click ignores its result argument, and a negative
 * click acts only for kinds other than 0, 1 and 2.
 */
package com.talriren.pen.ui.common;

import app.account.DispatchListener;
import listener.RefreshCallback;
import com.talriren.pen.controller.VersionCheckController;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityActionCallback implements RefreshCallback {

    public final int kind;
    /**
     * The runtime type must match kind: a UserInfoCallback for 0, a BaseDetailActivity for 1, an
     * AppCompatActivity for 2, and a DispatchListener for any other value, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public ActivityActionCallback(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onPositiveClick(int result) {
        switch (kind) {
            case 0:
                ((BaseDetailActivity) ((UserInfoCallback) target).activity).toggleFavorite();
                break;
            case 1:
                ((BaseDetailActivity) target).finish();
                break;
            case 2:
                ((AppCompatActivity) target).finish();
                break;
            default:
                ((VersionCheckController) ((DispatchListener) target).getContext()).requestVersion();
                break;
        }
    }

    @Override
    public final void onNegativeClick() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                ((ExportedActivity) ((DispatchListener) target).getTarget()).finish();
                break;
        }
    }
}
