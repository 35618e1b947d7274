/*
 * Marker interface with no methods; its holders cast it to LayerOpacityListener before calling it.
 */
package com.talriren.pen.ui.drawing.dialog;

public interface LayerSettingCallback {
}
