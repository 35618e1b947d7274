/*
 * Combines a loaded artwork bitmap with an optional signature bitmap for the full-screen artwork
 * activity.
 */
package com.talriren.pen.ui.artwork;

import android.graphics.Bitmap;

import com.talriren.pen.ui.common.SignatureEditor;

import java.util.function.BiFunction;

public final class BitmapCombiner implements BiFunction {
    public final ArtworkFullActivity activity;

    public BitmapCombiner(ArtworkFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Bitmap bitmap = (Bitmap) obj;
        Bitmap bitmap2 = (Bitmap) obj2;
        int i = ArtworkFullActivity.DEFAULT_VALUE2;
        this.activity.showProgressDialog(false);
        // A null second bitmap returns the first one unchanged; otherwise the signature is
        // overlaid on it.
        return bitmap2 != null ? SignatureEditor.overlaySignature(bitmap, bitmap2) : bitmap;
    }
}
