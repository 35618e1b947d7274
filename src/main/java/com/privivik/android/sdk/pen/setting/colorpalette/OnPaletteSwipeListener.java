/*
 * Callback reporting a swipe from one palette index to another.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnPaletteSwipeListener {
    void onPaletteSwipe(int fromIndex, int toIndex);
}
