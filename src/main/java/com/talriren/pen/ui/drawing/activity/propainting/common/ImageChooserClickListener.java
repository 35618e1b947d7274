/*
 * Handles a choice in the image chooser dialog for one DIALOG_MODE fixed at construction. Item 0
 * calls loadLabel on the manager, item 1 calls openImageSource, and any other index is ignored.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.content.DialogInterface;

import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;

import app.util.Utils2;

public final class ImageChooserClickListener implements DialogInterface.OnClickListener {
    public final ImageChooserManager handler;
    public final ImageChooserDialogFragment.DIALOG_MODE mode;

    public ImageChooserClickListener(ImageChooserManager imageChooserManager, ImageChooserDialogFragment.DIALOG_MODE mode) {
        this.handler = imageChooserManager;
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImageChooserManager imageChooserManager = this.handler;
        Utils2.checkNotNullParameter(imageChooserManager, "this$0");
        ImageChooserDialogFragment.DIALOG_MODE mode = this.mode;
        // The mode is passed through unchanged, so the manager picks its request codes per mode.
        if (which != 0) {
            if (which != 1) {
                return;
            }
            imageChooserManager.openImageSource(mode);
        } else {
            imageChooserManager.loadLabel(mode);
        }
    }
}
