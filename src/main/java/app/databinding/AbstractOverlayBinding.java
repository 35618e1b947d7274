package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractOverlayBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView CameraOverlayFirstImage;
    public final ImageView CameraOverlaySecondImage;

    /**
     * Images are stored in argument order: firstImage becomes CameraOverlayFirstImage and
     * secondImage CameraOverlaySecondImage; all three fields are final.
     */
    public AbstractOverlayBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout, ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        CameraOverlayFirstImage = firstImage;
        CameraOverlaySecondImage = secondImage;
    }
}
