/*
 * An empty interface that declares no methods.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

public interface PickerCallback {
}
