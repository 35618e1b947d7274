/*
 * Carries Glide load results back to the filter screen or to a LoadingImageView. For the filter
 * screen it pairs with DalmeViaFragment.showPreview. Both outcomes call c_2.U0 with false,
 * matching the true passed in loadFilter, and only success turns the activity's Next button back
 * on. For a LoadingImageView it shows the bitmap or a fallback image and passes each result on to
 * the view's own requestListener, if one is set.
 */
package app.dalmevia;

import android.graphics.Bitmap;

import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import com.talriren.pen.ui.widget.LoadingImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Glide listener for two targets. Kind 0 expects an DalmeViaFragment; any other kind expects a
 * LoadingImageView. Both callbacks always return false.
 */
public final class ImageLoadListener implements RequestListener {
    public final int kind;
    public final Object target;

    public ImageLoadListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returning false lets Glide go on with its normal handling and update the target itself.
     */
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                DalmeViaFragment fragment = (DalmeViaFragment) this.target;
                org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
                return false;
            default:
                // The fallback image is shown before the view's own listener hears of the failure.
                LoadingImageView loadingImageView = (LoadingImageView) this.target;
                loadingImageView.showDefaultImage();
                RequestListener requestListener = loadingImageView.requestListener;
                if (requestListener != null) {
                    requestListener.onLoadFailed(glideException, model, target, isFirstResource);
                }
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                Fragment fragment = (DalmeViaFragment) this.target;
                org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
                FragmentActivity activity = fragment.getActivity();
                // Next stays disabled while a filter result loads (loadFilter turns it off) and
                // is re-enabled only on success.
                if (activity instanceof DalmeViaActivity) {
                    ((DalmeViaActivity) activity).setNextEnabled(true);
                }
                return false;
            default:
                Bitmap bitmap = (Bitmap) obj;
                LoadingImageView loadingImageView = (LoadingImageView) this.target;
                RequestListener requestListener = loadingImageView.requestListener;
                // The view's listener is told first; after that, a null bitmap falls back to the
                // default image and any other bitmap is set directly.
                if (requestListener != null) {
                    requestListener.onResourceReady(bitmap, model, target, dataSource, isFirstResource);
                }
                if (bitmap == null) {
                    loadingImageView.showDefaultImage();
                } else {
                    loadingImageView.setImageBitmap(bitmap);
                }
                return false;
        }
    }
}
