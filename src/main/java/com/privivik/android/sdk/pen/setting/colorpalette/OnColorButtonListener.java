/*
 * Callback reporting a palette colour chosen at an index, and whether the user made the choice.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnColorButtonListener {
    void onColorSelected(int color, int index, boolean byUser);
}
