/*
 * Callback delivering a changed colour, its float values and its palette index.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnColorChangedListener {
    void onColorChanged(int color, float[] values, int index);
}
