/*
 * Callback contract for reporting palette interactions: selecting the color picker, a color by
 * index, color settings or the eyedropper, and swiping the palette, with swipe directions 1 for
 * left and 2 for right also mirrored in a singleton holder.
 */
package com.privivik.android.sdk.pen.setting;

public interface PenPaletteLoggingListener {

    public static final Companion COMPANION = Companion.INSTANCE;
    public static final int DIR_LEFT = 1;
    public static final int DIR_RIGHT = 2;

    public static final class Companion {
        public static final int DIR_LEFT = 1;
        public static final int DIR_RIGHT = 2;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    void onColorPickerSelected();

    void onColorSelected(int colorIndex);

    void onColorSettingSelected();

    void onEyedropperSelected();

    void onPaletteSwiped(int direction);
}
