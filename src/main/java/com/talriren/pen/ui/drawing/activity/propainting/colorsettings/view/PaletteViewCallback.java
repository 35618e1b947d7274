/*
 * Marker interface declaring no methods, so implementing it adds no behavior.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

public interface PaletteViewCallback {
}
