/*
 * Callback that receives the integer index of a selected item.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

public interface ColorIndexListener {
    void onIndexSelected(int index);
}
