/*
 * Holds the single ColorChipView of a color-chip layout as a final field. It is set once, after
 * the ViewDataBinding constructor returns, so it is still null while that constructor runs.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

import vellalor.databinding.ViewDataBinding;

public abstract class ColorChipBaseBinding extends ViewDataBinding {
    public final ColorChipView colorChip;

    public ColorChipBaseBinding(Object _bindingComponent, View _root, ColorChipView colorChip) {
        super(_bindingComponent, _root, 0);
        this.colorChip = colorChip;
    }
}
