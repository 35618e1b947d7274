package com.google.android.exoplayer2.audio;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;

/**
 * Runnables posted to the main thread, by kind. 1: the basic drawing screen's undo, redo and eraser
 * buttons follow the document. 5: the save-as-image result is told (saved in the gallery, then the
 * screen closes; or could not save). Kinds 2 to 4 (replay window, panel slide end, layer add button)
 * are not written: nothing tells what they do.
 */
public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public MainThreadRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((SpenBasicPaintingBaseActivity) target).updateUndoRedoButtons();
                return;
            case 5: {
                SaveAsImageActivity activity = (SaveAsImageActivity) target;
                if (flag) {
                    DrawingViewUtils.showToastFromResource(activity, R.string.saved_in_gallery, 0);
                    activity.finish();
                } else {
                    DrawingViewUtils.showToastFromResource(activity, R.string.could_not_save_the_image, 0);
                }
                return;
            }
            default:
        }
    }
}
