/*
 * Puts a signature bitmap into a SignatureEditor at the editor's size, first from what Glide
 * delivers and otherwise by decoding the signature file on disk. Both paths set signatureBitmap
 * and invalidate the editor; a missing file, an unknown size or an undecodable image only logs.
 * Both Glide callbacks return false, so Glide still passes the result on to its target.
 */
package com.talriren.pen.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.prefs.PenLog;
import app.prefs.StoragePaths;

import com.talriren.pen.common.tools.PLog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import image.ImageUtils;

import java.io.File;
import java.util.List;

public final class SignatureLoadListener implements RequestListener {
    public final SignatureEditor editor;

    public SignatureLoadListener(SignatureEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.loadSignatureBitmap();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        Bitmap convertedBitmap;
        if (bitmap == null) {
            this.loadSignatureBitmap();
            return false;
        }

        SignatureEditor self = editor;
        // The editor's own size wins; otherwise positive layout-param sizes are copied into width
        // and height, so later loads reuse them. MATCH_PARENT and WRAP_CONTENT are negative and
        // fall through to the last branch.
        if (self.width > 0 && self.height > 0) {
            convertedBitmap = Bitmap.createScaledBitmap(bitmap, self.width, self.height, true);
        } else if (self.getLayoutParams().width > 0 && self.getLayoutParams().height > 0) {
            self.width = self.getLayoutParams().width;
            self.height = self.getLayoutParams().height;
            convertedBitmap = Bitmap.createScaledBitmap(bitmap, self.width, self.height, true);
        } else {
            // With no usable size the editor is left unchanged.
            return false;
        }
        self.signatureBitmap = convertedBitmap;
        self.invalidate();
        return false;
    }

    public final void loadSignatureBitmap() {
        String path = StoragePaths.signatureFile;
        // A non-positive editor size also ends the load here, since the sampling and scaling below
        // need a target size.
        if (!new File(path).exists() || editor.width <= 0 || editor.height <= 0) {
            int static_var = SignatureEditor.DEFAULT_MODE;
            PenLog.logDevelopment("com.talriren.pen.ui.common.SignatureEditor", PLog.LogCategory.SERVER, "signature not found " + path);
            return;
        }

        int targetWidth = editor.width;
        int targetHeight = editor.height;

        Bitmap bitmap;

        List imageExtensions = ImageUtils.imageExtensions;
        if (targetWidth > 0 && targetHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass only reads the image bounds into options, without allocating pixels.
            BitmapFactory.decodeFile(path, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;

            int inSampleSize;
            // Example: a 4000x3000 file for a 500x400 editor gives halves of 2000 and 1500. The
            // loop tests 1 and 2, then stops at 4 because 1500/4=375 is not above 400, so the
            // image is decoded at about 1000x750.
            if (outHeight <= targetHeight && outWidth <= targetWidth) {
                inSampleSize = 1;
            } else {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;

                // Largest power of two that keeps both halved sides above the target size
                for (inSampleSize = 1;
                     halfHeight / inSampleSize > targetHeight
                             && halfWidth / inSampleSize > targetWidth;
                     inSampleSize *= 2) {

                }
            }

            options.inSampleSize = inSampleSize;

            // The ratios use the first-pass bounds; a file that is already 500x400 gives 1.0 for
            // all three, and the second scaling is skipped.
            double sampleScale = 1.0 / inSampleSize;
            double targetWidthScale = (double) targetWidth / options.outWidth;
            double targetHeightScale = (double) targetHeight / options.outHeight;

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // Otherwise, as in the 4000x3000 example (0.25 against 0.125 and about 0.133), the
            // decoded image is scaled to exactly the target size, which ignores the source aspect
            // ratio.
            if ((!(Math.abs(sampleScale - targetWidthScale) < 1.0E-6)
                    || !(Math.abs(sampleScale - targetHeightScale) < 1.0E-6))
                    && bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            }
        } else {
            PenLog.logError("w2.d", PLog.LogCategory.COMMON, "width and height must be > 0");
            bitmap = null;
        }

        if (bitmap == null) {
            int static_var = SignatureEditor.DEFAULT_MODE;
            PenLog.logDevelopment("com.talriren.pen.ui.common.SignatureEditor", PLog.LogCategory.SERVER, "signature can not be decoded " + path);
            return;
        }

        editor.signatureBitmap = bitmap;
        editor.invalidate();
    }
}
