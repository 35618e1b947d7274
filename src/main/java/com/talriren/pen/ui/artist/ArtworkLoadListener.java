/*
 * Glide request listener for the full-screen artwork view. When a load fails, it hides the
 * progress dialog and logs a network error. Unless the activity is finishing, it then shows an
 * artwork-load error dialog. When a load succeeds, it shrinks the bitmap to the maximum texture
 * size, puts it in the header image and hides the progress dialog. Both callbacks return false, so
 * Glide still passes the result on to its target afterwards.
 */
package com.talriren.pen.ui.artist;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.account.DispatchListener;
import app.databinding.ArtworkHeaderBinding;
import image.ImageUtils;
import app.prefs.PenLog;
import app.util.Utils2;

public final class ArtworkLoadListener implements RequestListener {
    public final ViewFullScreenActivity activity;
    public final String artworkUrl;

    public ArtworkLoadListener(ViewFullScreenActivity viewFullScreenActivity, String artworkUrl) {
        this.activity = viewFullScreenActivity;
        this.artworkUrl = artworkUrl;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        Utils2.checkNotNullParameter(target, "target");
        ViewFullScreenActivity viewFullScreenActivity = this.activity;
        viewFullScreenActivity.showProgressDialog(false);
        int requestCode = ViewFullScreenActivity.DEFAULT_CODE;
        PenLog.logError("com.talriren.pen.ui.artist.ViewFullScreenActivity", PLog.LogCategory.NETWORK, "[Glide] Can't load artwork from specific url");
        // If the activity is already finishing, no dialog can be shown on it, so the method stops
        // after logging.
        if (viewFullScreenActivity.isFinishing()) {
            return false;
        }
        try {
            WinsetDialogFragment.showFragment(viewFullScreenActivity, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL, 0, new DispatchListener(viewFullScreenActivity, this, 1), null));
            return false;
        } catch (WindowManager.BadTokenException badTokenException) {
            badTokenException.printStackTrace();
            return false;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        Utils2.checkNotNullParameter(model, "model");
        Utils2.checkNotNullParameter(target, "target");
        Utils2.checkNotNullParameter(dataSource, "dataSource");
        // A null bitmap changes nothing, so the progress dialog stays visible.
        if (bitmap != null) {
            // A bitmap larger than the GPU texture limit can't be drawn by a hardware-accelerated
            // view, so it is capped first.
            Bitmap limitBitmapSize = ImageUtils.limitBitmapSize(bitmap, ImageUtils.getMaxTextureSize());
            ViewFullScreenActivity viewFullScreenActivity = this.activity;
            ArtworkHeaderBinding artworkHeaderBinding = viewFullScreenActivity.binding;
            // A null binding means the activity's layout isn't bound yet. throwUninitialized
            // reports it, and the throw ends this path.
            if (artworkHeaderBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            artworkHeaderBinding.artworkImage.setImageBitmap(limitBitmapSize);
            viewFullScreenActivity.showProgressDialog(false);
        }
        // Returning false lets Glide also deliver the bitmap to the request's target.
        return false;
    }
}
