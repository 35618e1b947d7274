/*
 * Abstract holder for a tab item: a root LinearLayout and a container LinearLayout, a title text,
 * and a nested ColorPaletteLayoutBinding kept as spinnerItem, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TabItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * Holds a nested binding object rather than a view.
     */
    public final ColorPaletteLayoutBinding spinnerItem;
    public final TextView titleText;
    public final LinearLayout container;

    public TabItemBinding(Object obj, View view,
                             LinearLayout rootLayout,
                             ColorPaletteLayoutBinding spinnerItem,
                             TextView titleText,
                             LinearLayout container) {
        // Passes 1 to the base, as ActivityArtworkDetailBinding does; both hold a nested binding.
        super(obj, view, 1);
        this.rootLayout = rootLayout;
        this.spinnerItem = spinnerItem;
        this.titleText = titleText;
        this.container = container;
    }
}
