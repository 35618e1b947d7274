/*
 * Connects a dialog's buttons to a pending painting step. A positive click runs
 * ProPaintingStepConsumer with the stored helper, intent, request code and launch parameters on
 * the helper's activity, and a negative click does nothing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.content.Intent;

import app.drawing.actions.ProPaintingStepConsumer;
import listener.RefreshCallback;

public final class RequestResultCallback implements RefreshCallback {
    public final DrawingDialogHelper helper;
    public final Intent intent;
    public final int requestCode;
    public final DrawingLaunchParams callback;

    public RequestResultCallback(
            DrawingDialogHelper helper,
            Intent intent,
            int requestCode,
            DrawingLaunchParams launchParams) {
        super();
        this.helper = helper;
        this.intent = intent;
        this.requestCode = requestCode;
        this.callback = launchParams;
    }

    @Override
    public void onNegativeClick() {}

    @Override
    public void onPositiveClick(int result) {
        // Only the values fixed at construction reach the consumer, and nothing runs if the
        // activity has already been collected.
        this.helper.getActivity().ifPresent(
                new ProPaintingStepConsumer(
                        this.helper,
                        this.intent,
                        this.requestCode,
                        this.callback));
    }
}
