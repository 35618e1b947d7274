/*
 * Shows a delivered bitmap in the full-screen artwork image view. The insetsApplied flag ensures
 * that a mode-0 bitmap never replaces one already shown by any other mode.
 */
package com.talriren.pen.ui.artwork;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class BitmapDisplayConsumer implements Consumer {
    public final int mode;

    public final ArtworkFullActivity activity;

    public BitmapDisplayConsumer(ArtworkFullActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ArtworkFullActivity activity = this.activity;
                // A mode-0 bitmap arriving after the other one is dropped, while one arriving
                // first is shown until the other replaces it.
                if (!activity.insetsApplied) {
                    activity.binding.imageView.setImageBitmap(bitmap);
                }
                return;
            default:
                Bitmap bitmap2 = (Bitmap) obj;
                this.activity.binding.imageView.setImageBitmap(bitmap2);
                this.activity.insetsApplied = true;
        }
    }
}
