package com.facebook.appevents;

import java.io.File;

import app.prefs.StoragePaths;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

/**
 * Background clean-up: kind 17 (a shop demo device's reset) empties the app's files folder, kind 18
 * (an auto-saved draft saved as a draft) drops the current artist's auto-saved drafts.
 */
public final class AppDataCleanup implements Runnable {
    public final int kind;

    public AppDataCleanup(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            File[] files = new File(StoragePaths.internalFilesDir).listFiles();
            if (files != null) {
                for (File file : files) {
                    raltatia.jvm.internal.m_2.E(file);
                }
            }
        } else {
            DrawingViewUtils.clearAutoSavedDraft(null);
        }
    }
}
