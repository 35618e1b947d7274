package com.facebook.appevents;

import java.io.File;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

/**
 * Background file clean-up: kinds 2 and 3 drop the auto-saved drafts except the one with the
 * given id, kind 4 deletes the reference image at the given path.
 */
public final class DraftFileCleanup implements Runnable {
    public final String value;
    public final int kind;

    public DraftFileCleanup(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            File file = new File(value);
            if (file.exists()) {
                file.delete();
            }
        } else {
            DrawingViewUtils.clearAutoSavedDraft(value);
        }
    }
}
