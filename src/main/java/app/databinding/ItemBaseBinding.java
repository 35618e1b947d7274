/*
 * Holds the six views of a two-sided item row as final fields: a FrameLayout and an ImageView on
 * each side, a TextView named labelText, and a LinearLayout named contentLayout. Being abstract,
 * it is created only through a subclass, which supplies each view in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;
    public final ImageView leftImage;
    public final FrameLayout rightFrame;
    public final ImageView rightImage;
    public final TextView labelText;
    public final LinearLayout contentLayout;

    public ItemBaseBinding(Object _bindingComponent, View _root, FrameLayout leftFrame, ImageView leftImage, FrameLayout rightFrame, ImageView rightImage, TextView labelText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.leftFrame = leftFrame;
        this.leftImage = leftImage;
        this.rightFrame = rightFrame;
        this.rightImage = rightImage;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
    }
}
