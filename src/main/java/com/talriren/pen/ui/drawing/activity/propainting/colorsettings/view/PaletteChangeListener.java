/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

public interface PaletteChangeListener {
}
