package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

/**
 * Told each colour the colour popup's wheel picks.
 */
public interface ColorPickerMarker {
    void onValueChanged(int value);
}
