/*
 * Holds five public final views: a header View, an ImageView, a LinearLayout and title and
 * subtitle TextViews. The constructor sets each once, after passing bindingComponent and root to
 * the superclass with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PaintColorBindingBase extends vellalor.databinding.ViewDataBinding {

    public final View headerView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * titleView comes before subtitleView, and both are TextViews, so swapping them still
     * compiles.
     */
    public PaintColorBindingBase(Object bindingComponent, View root, View headerView, TextView titleView,
            LinearLayout contentLayout, ImageView iconView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.headerView = headerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
