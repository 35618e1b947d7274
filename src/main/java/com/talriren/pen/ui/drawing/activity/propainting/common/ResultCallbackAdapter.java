/*
 * Forwards a choice dialog's button value to DrawingSettingsHelper.handleResult together with the
 * request code given at construction, and cancelling the dialog does nothing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import listener.DialogListener;

public final class ResultCallbackAdapter implements DialogListener {
    public final DrawingSettingsHelper owner;
    public final int requestCode;

    public ResultCallbackAdapter(DrawingSettingsHelper owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onChoiceSelected(int which) {
        this.owner.handleResult(which, this.requestCode);
    }

    @Override
    public void onCancel() {}
}
