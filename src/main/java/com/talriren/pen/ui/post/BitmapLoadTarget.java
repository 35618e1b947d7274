/*
 * Handles the result of a Glide image load for the post fragment reached through holder.b. When a
 * bitmap arrives and the presenter has no Uri yet, it saves the bitmap to a file and stores the
 * returned Uri on the presenter. A failed load, a null save result or a save exception reports the
 * post as failed. Every path ends by hiding the fragment's progress indicator.
 */
package com.talriren.pen.ui.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import vellalor.preference.KindCheckedChangeListener;

public final class BitmapLoadTarget extends SimpleTarget {
    public final KindCheckedChangeListener holder;
    public BitmapLoadTarget(KindCheckedChangeListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        // The failure is reported before progress is hidden, so the fragment is in its failed
        // state when the indicator goes away.
        BasePostFragment.onPostFail((BasePostFragment)this.holder.b);
        ((BasePostFragment)this.holder.b).setProgressVisible(false);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap captureComposedArtwork = (Bitmap)resource;
        Uri remixAllowed = ((BasePostFragment)this.holder.b).presenter.dalmeViaDownloadedUri;
        KindCheckedChangeListener fragmentHolder;
        // A null bitmap or an already-stored Uri skips saving, but progress is still hidden below.
        if (captureComposedArtwork != null && remixAllowed == null) {
            fragmentHolder = this.holder;
            try {
                Uri saveBitmapToFile = PostArtworkHelper.saveBitmapToFile(captureComposedArtwork, true);
                if (saveBitmapToFile != null) {
                    ((BasePostFragment)fragmentHolder.b).presenter.dalmeViaDownloadedUri = saveBitmapToFile;
                } else {
                    // A null Uri is treated as a failure, and the presenter's Uri stays null.
                    BasePostFragment.onPostFail((BasePostFragment)fragmentHolder.b);
                }
            } catch (Exception e) {
                e.printStackTrace();
                BasePostFragment.onPostFail((BasePostFragment)this.holder.b);
            }
        }

        ((BasePostFragment)this.holder.b).setProgressVisible(false);
    }
}
