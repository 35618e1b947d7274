package com.talriren.pen.ui.artist;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.Utils2;

/**
 * The loaded bitmap is only null-checked. Nothing else is done with it.
 */
public final class ArtworkBitmapTarget extends SimpleTarget {
    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Utils2.checkNotNullParameter((Bitmap) resource, "resource");
    }
}
