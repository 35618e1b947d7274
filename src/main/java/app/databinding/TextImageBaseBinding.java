/*
 * Holds two TextViews and an ImageView as final fields. Both TextView parameters share a type, so
 * their order at the call site decides whether a view lands in titleText or subtitleText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TextImageBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    public TextImageBaseBinding(Object _bindingComponent, View _root, TextView titleText, ImageView iconImage, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
