/*
 * Holds a RoundedCornerImageLayout banner image and its ConstraintLayout root as final fields;
 * ImageBannerBinding fills them from slots 1 and 0.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageBannerBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final RoundedCornerImageLayout imageBanner;
    public final ConstraintLayout rootLayout;

    public ImageBannerBaseBinding(Object _bindingComponent, View _root
                , RoundedCornerImageLayout imageBanner
                , ConstraintLayout rootLayout
        ) {
            super(_bindingComponent, _root, 0);
        this.imageBanner = imageBanner;
        this.rootLayout = rootLayout;
    }

}
