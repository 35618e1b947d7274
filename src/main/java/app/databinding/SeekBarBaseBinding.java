/*
 * Holds a seek-bar panel's views as final fields: a LinearLayout, a RelativeLayout, two TextViews,
 * an ImageButton and a SeslSeekBar. Being abstract, it is created only through a subclass, which
 * supplies each view in constructor order. The constructor passes the root and 0 to
 * ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public abstract class SeekBarBaseBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final ImageButton closeButton;
    public final SeslSeekBar seekBar;
    public final TextView valueText;

    public SeekBarBaseBinding(Object _bindingComponent, View _root, LinearLayout containerLayout, RelativeLayout contentLayout, TextView titleText, ImageButton closeButton, SeslSeekBar seekBar, TextView valueText) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }
}
