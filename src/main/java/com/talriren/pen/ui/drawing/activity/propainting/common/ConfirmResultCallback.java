/*
 * Receives the boolean outcome of the brush save started by DialogResultConsumer kind 1. True
 * continues into the storage permission check for request 2, and false finishes the activity.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import com.talriren.pen.ui.common.BaseActivity;

import app.brush.db.BrushInfoCallback;

public final class ConfirmResultCallback implements BrushInfoCallback {
    public final DrawingDialogHelper helper;
    public final BaseActivity activity;

    public ConfirmResultCallback(DrawingDialogHelper helper, BaseActivity baseActivity) {
        this.helper = helper;
        this.activity = baseActivity;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null Boolean, because unboxing null throws.
        Boolean confirmed = (Boolean) obj;
        DrawingDialogHelper helper = this.helper;
        boolean value = confirmed;
        if (value) {
            helper.getSettingsHelper(this.activity).checkToolPermission(2);
        } else {
            this.activity.finish();
        }
    }
}
