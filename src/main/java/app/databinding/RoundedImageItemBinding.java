/*
 * Holds a RoundedCornerImageLayout and a LinearLayout as final fields set by the constructor, plus
 * a non-final viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class RoundedImageItemBinding extends ViewDataBinding {

    public final RoundedCornerImageLayout roundedImage;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public banner.BannerViewModel viewModel;
    public final LinearLayout contentLayout;

    public RoundedImageItemBinding(Object obj, View view, RoundedCornerImageLayout roundedImage, LinearLayout contentLayout) {
        super(obj, view, 0);
        this.roundedImage = roundedImage;
        this.contentLayout = contentLayout;
    }
}
