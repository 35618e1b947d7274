/*
 * Declares the sixteen views of the color picker panel as final fields for subclasses.
 * ColorPopupLayoutBindingImpl is one such subclass: it casts the views out of a view array and
 * passes them in. Each field is set once in the constructor and never reassigned, so a binding's
 * view references stay fixed for its lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomColorPickerView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ColorPickerPanelBinding extends vellalor.databinding.ViewDataBinding {

    public final LinearLayout buttonLayout;

    public final ImageView closeButton;

    public final LinearLayout colorFavoriteLayout;

    public final ImageView colorInfoStrokeView;

    public final ConstraintLayout colorInfoViewLayout;

    public final CustomColorPickerView colorPickerView;

    public final FrameLayout colorViewLayout;

    public final ImageView currentColorView;

    public final ImageView expandColorPickerButton;

    public final ImageView eyedropperButton;

    /**
     * In ColorPopupLayoutBindingImpl this comes from slot 16, while the neighbouring slot 15 goes
     * to colorFavoriteLayout.
     */
    public final ViewPager2 favoritePalettePager;

    public final FrameLayout handleLayout;

    public final LinearLayout layout;

    public final ImageView openPaletteButton;

    public final PageIndicator pageIndicator;

    public final ImageView selectedColorView;

    /**
     * Parameters follow the alphabetical order of the field names, and callers pass them by
     * position. Seven ImageViews and three LinearLayouts share a type, so swapping two of them
     * compiles but binds the wrong view. For example, ColorPopupLayoutBindingImpl passes slot 9
     * first as buttonLayout and slot 7 last as selectedColorView. The two FrameLayouts,
     * colorViewLayout and handleLayout, carry the same risk.
     */
    public ColorPickerPanelBinding(
            Object _bindingComponent,
            View _root,
            LinearLayout buttonLayout,
            ImageView closeButton,
            LinearLayout colorFavoriteLayout,
            ImageView colorInfoStrokeView,
            ConstraintLayout colorInfoViewLayout,
            CustomColorPickerView colorPickerView,
            FrameLayout colorViewLayout,
            ImageView currentColorView,
            ImageView expandColorPickerButton,
            ImageView eyedropperButton,
            ViewPager2 favoritePalettePager,
            FrameLayout handleLayout,
            LinearLayout layout,
            ImageView openPaletteButton,
            PageIndicator pageIndicator,
            ImageView selectedColorView) {
        // Runs the base constructor, with 0 as its third argument, before any field is assigned.
        super(_bindingComponent, _root, 0);
        this.buttonLayout = buttonLayout;
        this.closeButton = closeButton;
        this.colorFavoriteLayout = colorFavoriteLayout;
        this.colorInfoStrokeView = colorInfoStrokeView;
        this.colorInfoViewLayout = colorInfoViewLayout;
        this.colorPickerView = colorPickerView;
        this.colorViewLayout = colorViewLayout;
        this.currentColorView = currentColorView;
        this.expandColorPickerButton = expandColorPickerButton;
        this.eyedropperButton = eyedropperButton;
        this.favoritePalettePager = favoritePalettePager;
        this.handleLayout = handleLayout;
        this.layout = layout;
        this.openPaletteButton = openPaletteButton;
        this.pageIndicator = pageIndicator;
        this.selectedColorView = selectedColorView;
    }
}
