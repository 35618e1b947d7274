/*
 * Callback delivering a new colour together with its float component values.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnColorChangeListener {
    void onColorChanged(int color, float[] values);
}
