/*
 * Glide target that completes a future with the loaded bitmap, or with null when loading fails.
 * Modes 0 and 1 pass the bitmap through unchanged. Any other mode rotates it by the artwork's
 * orientation code and passes it through limitBitmapSize with the maximum texture size before
 * completing. Clearing the load does not complete the future.
 */
package com.talriren.pen.ui.artwork;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.talriren.pen.common.tools.PLog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.CompletableFuture;

import image.ImageUtils;
import app.prefs.PenLog;

public final class RotatingBitmapTarget extends CustomTarget {
    public final int mode;

    public final ArtworkFullActivity activity;
    public final CompletableFuture future;

    public RotatingBitmapTarget(ArtworkFullActivity activity, CompletableFuture future, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (this.mode) {
            case 0:
                super.onLoadFailed(drawable);
                this.future.complete(null);
            break;
            case 1:
                super.onLoadFailed(drawable);
                this.future.complete(null);
            break;
            default:
                super.onLoadFailed(drawable);
                this.future.complete(null);
            break;
        }
    }

    public final void onResourceReady(Bitmap bitmap, Transition transition) {
        switch (this.mode) {
            case 0:
                this.future.complete(bitmap);
            break;
            case 1:
                this.future.complete(bitmap);
            break;
            default:
                // An empty or literal "null" orientation string falls back to "0", which means no
                // rotation.
                String orientation =
                        !TextUtils.isEmpty(this.activity.artwork.getOrientation()) && !"null".equals(this.activity.artwork.getOrientation()) ? this.activity.artwork.getOrientation() : "0";

                int orientationNum = Integer.parseInt(orientation);
                // Code 3 rotates 180 degrees, 6 rotates 90 and 8 rotates 270; any other number
                // leaves the bitmap as is.
                int rotation =
                        orientationNum == 3 ? 180
                            : orientationNum == 6 ? 90
                            : orientationNum == 8 ? 270 : 0;

                PenLog.logDebug("w2.d", PLog.LogCategory.UI, "Rotate to : " + rotation);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotation);
                    // For quarter turns the filtered copy swaps width and height, e.g. a 4000x3000
                    // bitmap with code 6 becomes 3000x4000.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                this.future.complete(ImageUtils.limitBitmapSize(bitmap, ImageUtils.getMaxTextureSize()));
        }
    }

    /**
     * The untyped callback casts to Bitmap and always defers to the typed overload, which is where
     * the mode is actually checked.
     */
    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        switch (this.mode) {
            case 0:
                onResourceReady((Bitmap)obj, transition);
            break;
            case 1:
                onResourceReady((Bitmap)obj, transition);
            break;
            default:
                onResourceReady((Bitmap)obj, transition);
        }
    }
}
