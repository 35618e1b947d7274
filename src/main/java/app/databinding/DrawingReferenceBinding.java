/*
 * Keeps the views of a drawing reference layout as final fields: image, frame, panel, zoomable
 * image and multi-colour ring views. The constructor copies each parameter into its field and
 * passes 0 on to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.common.ZoomableImageView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;

public abstract class DrawingReferenceBinding extends vellalor.databinding.ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final RelativeLayout ringContainer;
    public final CustomMultiColorRing colorRing;
    public final FrameLayout zoomFrame;
    public final ZoomableImageView zoomableImage;
    public final FrameLayout ringFrame;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;

    /**
     * Parameters map by position, not by name. frameLayout goes to zoomFrame and frameLayout2 to
     * ringFrame, while frameLayout3 to frameLayout5 go to firstFrame through thirdFrame. A
     * subclass must pass the frames in that order.
     */
    public DrawingReferenceBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout, CustomMultiColorRing customMultiColorRing, FrameLayout frameLayout, ZoomableImageView zoomableImageView, FrameLayout frameLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5) {
        super(obj, view, 0);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.ringContainer = relativeLayout;
        this.colorRing = customMultiColorRing;
        this.zoomFrame = frameLayout;
        this.zoomableImage = zoomableImageView;
        this.ringFrame = frameLayout2;
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
        this.firstFrame = frameLayout3;
        this.secondFrame = frameLayout4;
        this.thirdFrame = frameLayout5;
    }
}
