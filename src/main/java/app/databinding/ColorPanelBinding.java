/*
 * Holds a colour panel's title text, its linear layout and the binding of a nested colour palette
 * as final fields that a subclass fills.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ColorPanelBinding extends vellalor.databinding.ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout panelLayout;
    public final ColorPaletteLayoutBinding colorPalette;

    public ColorPanelBinding(Object obj, View view, TextView textView, LinearLayout linearLayout, ColorPaletteLayoutBinding colorPaletteBinding) {
        // Passes 1 where the view-only bindings here pass 0. It is the only one of them that keeps
        // another binding as a field.
        super(obj, view, 1);
        this.titleText = textView;
        this.panelLayout = linearLayout;
        this.colorPalette = colorPaletteBinding;
    }
}
