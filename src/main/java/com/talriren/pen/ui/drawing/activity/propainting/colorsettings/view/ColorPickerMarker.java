package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

/**
 * Declares no members and only serves as a type.
 */
public interface ColorPickerMarker {}
