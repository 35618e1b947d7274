/*
 * Holds six views of the color settings screen as final fields: two FrameLayouts, two ImageViews,
 * a HexValueEditText and a WinsetTabLayout. ColorSettingsBinding fills them from entries 12, 4,
 * 10, 9, 5 and 1 of its view array, in constructor-parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText;
import com.talriren.pen.winset.WinsetTabLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class ColorSettingsBaseBinding extends ViewDataBinding {
    public final FrameLayout colorFavoritePaletteFragment;
    public final ImageView currentColorView;
    public final FrameLayout fragment;
    public final HexValueEditText hexValue;
    public final ImageView selectedColorView;
    public final WinsetTabLayout tabLayout;

    /**
     * Both FrameLayout parameters share a type, and so do both ImageView parameters, so swapping
     * either pair still compiles and stores the wrong view in each field.
     */
    public ColorSettingsBaseBinding(Object _bindingComponent, View _root, FrameLayout colorFavoritePaletteFragment, ImageView currentColorView, FrameLayout fragment, HexValueEditText hexValue, ImageView selectedColorView, WinsetTabLayout tabLayout) {
        super(_bindingComponent, _root, 0);
        this.colorFavoritePaletteFragment = colorFavoritePaletteFragment;
        this.currentColorView = currentColorView;
        this.fragment = fragment;
        this.hexValue = hexValue;
        this.selectedColorView = selectedColorView;
        this.tabLayout = tabLayout;
    }
}
