/*
 * Base for the colour-settings sub-fragments, which share a presenter and keep each other's
 * selected colour in step. After the view is created, viewType is read from the arguments.
 * syncSelection then pushes a colour picked in one sub-fragment to the presenter and to its
 * sibling, with the wheel updating the sliders and the hex view updating the wheel. It also
 * records the colour as the new palette fragment's current colour.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.os.Bundle;
import android.view.View;

import colorpicker.ColorChangeListener;
import contract.PaletteViewBase;
import app.databinding.AbstractColorPickerBinding;

import androidx.fragment.app.Fragment;

public abstract class ColorSettingsBaseFragment extends Fragment {
    public PaletteViewBase presenter;
    public ColorChangeListener colorPicker;
    /**
     * Stays 1 unless the arguments carry color_picker_view_type equal to 2. Any other value, or no
     * arguments at all, keeps 1.
     */
    public int viewType = 1;

    public abstract void refreshContent();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null &&
                2 == getArguments().getInt("color_picker_view_type")) {
            viewType = 2;
        }
    }

    /**
     * Update selected color of sub fragment when picking color from other sub fragment
     */
    public final void syncSelection(int selectedColor) {
        // The presenter must be a ColorPaletteCreationFragment for the casts below, and with no
        // presenter nothing is synced. Subclasses other than the wheel and the hex view fall
        // through and do nothing.
        PaletteViewBase presenter = this.presenter;
        if (presenter == null) {
            return;
        }

        if (this instanceof ColorWheelFragment) {
            ((ColorPaletteCreationFragment) presenter).applySelectedColor(selectedColor);
            HexColorInputView hexColorInputView = ((ColorPaletteCreationFragment) presenter).sliderFragment;
            // applySelectedColor has already run, so the presenter still gets the colour when this
            // early return skips the sibling update.
            if (hexColorInputView == null
                    || ((ColorPaletteCreationFragment) presenter).newPaletteFragment == null) {
                return;
            }
             // The sliders are not updated when they already show this colour.
             if (hexColorInputView.selectedColor != selectedColor) {
                 hexColorInputView.selectedColor = selectedColor;
                 hexColorInputView.updateHsvViews();
             }
             ((ColorPaletteCreationFragment) presenter).newPaletteFragment.currentColorId = selectedColor;

            return;
        }

        if (this instanceof HexColorInputView) {

            ((ColorPaletteCreationFragment) presenter).applySelectedColor(selectedColor);
            ColorWheelFragment wheelFragment = ((ColorPaletteCreationFragment) presenter).colorWheelFragment;
             if (wheelFragment == null
                    || ((ColorPaletteCreationFragment) presenter).newPaletteFragment == null) {
                return;
            }
                AbstractColorPickerBinding binding = wheelFragment.binding;
            // Without a binding, the wheel's position and selectedColor stay as they are, but
            // currentColorId below is still set.
            if (binding != null) {
                wheelFragment.selectedColor = selectedColor;
                binding.colorPicker.setPositionByColor(selectedColor);
            }
            ((ColorPaletteCreationFragment) presenter).newPaletteFragment.currentColorId = selectedColor;
            return;
        }

    }
}
