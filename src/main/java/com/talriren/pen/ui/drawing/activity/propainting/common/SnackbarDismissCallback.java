/*
 * When a snackbar is dismissed, runs ActivityAction kind 2 through the toolbar helper to check
 * whether the Spen tip is due, unless the activity is finishing or destroyed.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissCallback extends Snackbar.Callback {
    public final PaintToolbarHelper owner;
    public final Activity activity;

    public SnackbarDismissCallback(PaintToolbarHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(snackbar, event);
        // This check keeps the tip from being shown on an activity that is already closing.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.owner.findActivity().ifPresent(new ActivityAction(this.owner, 2));
        }
    }
}
