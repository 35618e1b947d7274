/*
 * Empty interface; code that holds one casts it to a concrete listener before use.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

public interface ColorPanelTarget {
}
