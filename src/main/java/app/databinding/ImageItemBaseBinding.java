/*
 * Abstract base that keeps a thumbnail ImageView and its enclosing FrameLayout as final fields set
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
    public final FrameLayout thumbnailFrame;
    public final ImageView thumbnailImage;

    /**
     * The image comes before the frame here, the reverse of the field order.
     */
    public ImageItemBaseBinding(Object obj, View view, ImageView imageView, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.thumbnailImage = imageView;
        this.thumbnailFrame = frameLayout;
    }
}
