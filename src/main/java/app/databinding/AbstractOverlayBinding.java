package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractOverlayBinding extends ViewDataBinding {

    public final RelativeLayout penView;
    public final ImageView penIcon;
    public final ImageView penColorIcon;

    /**
     * Images are stored in argument order: firstImage becomes penIcon and
     * secondImage penColorIcon; all three fields are final.
     */
    public AbstractOverlayBinding(Object _bindingComponent, View _root, RelativeLayout penView, ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, 0);
        this.penView = penView;
        penIcon = firstImage;
        penColorIcon = secondImage;
    }
}
