/*
 * Declares an abstract binding for a LinearLayout container holding a header RelativeLayout, a
 * title TextView, an action Button and a ViewPager2. All five references are final and set by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final Button actionButton;

    public final RelativeLayout header;

    public final TextView titleText;

    public final ViewPager2 pager;

    /**
     * No argument is null-checked, so a null stays in its field.
     */
    public PagerBinding(Object bindingComponent, View root, LinearLayout container, RelativeLayout header, TextView titleText, Button actionButton, ViewPager2 pager) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.header = header;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.pager = pager;
    }
}
