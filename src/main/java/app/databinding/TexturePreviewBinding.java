/*
 * Abstract base that holds a progress bar, an image, two text views and a TextureView as final
 * fields, each set once from the constructor's arguments.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TexturePreviewBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final ImageView previewImage;
    public final TextView titleView;
    public final TextureView texturePreview;
    public final TextView labelView;

    /**
     * titleView and labelView are both TextViews, so swapping those two arguments compiles but
     * binds each field to the other view.
     */
    public TexturePreviewBinding(Object obj, View view, ProgressBar progressBar, ImageView previewImage, TextView titleView, TextureView texturePreview, TextView labelView) {
        // Passes 0 as the third ViewDataBinding argument, unlike the 1 used by
        // SignatureFormBinding.
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.previewImage = previewImage;
        this.titleView = titleView;
        this.texturePreview = texturePreview;
        this.labelView = labelView;
    }
}
