package com.talriren.pen.ui.artist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.CompletableFuture;

import app.util.Utils2;

/**
 * Without a future the loaded bitmap is only null-checked. With one, the bitmap completes it: kind
 * 1 (the signature) completes it with null when the image can't be had, so the artwork still shows
 * without a signature; the other kinds fail their future.
 */
public final class ArtworkBitmapTarget extends SimpleTarget {
    public final CompletableFuture future;
    public final int kind;

    public ArtworkBitmapTarget() {
        this(null, null, 0);
    }

    public ArtworkBitmapTarget(Activity activity, CompletableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Utils2.checkNotNullParameter((Bitmap) resource, "resource");
        if (future != null) {
            future.complete(resource);
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        if (future == null) {
            return;
        }
        if (kind == 1) {
            future.complete(null);
        } else {
            future.completeExceptionally(new IllegalStateException("artwork image not loaded"));
        }
    }
}
