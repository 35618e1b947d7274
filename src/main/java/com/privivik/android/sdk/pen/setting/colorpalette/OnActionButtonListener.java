/*
 * Declares the callback for palette action buttons and the integer codes passed as buttonType:
 * picker is 1, eyedropper is 2, setting is 3.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnActionButtonListener {
    int BUTTON_TYPE_EYEDROPPER = 2;
    int BUTTON_TYPE_PICKER = 1;
    int BUTTON_TYPE_SETTING = 3;
    public static final Companion COMPANION = Companion.$$INSTANCE;

    void onButtonClick(int buttonType);

    /**
     * Repeats the same three codes in a singleton holder, reached through COMPANION.
     */
    public static final class Companion {
        public static final int BUTTON_TYPE_EYEDROPPER = 2;
        public static final int BUTTON_TYPE_PICKER = 1;
        public static final int BUTTON_TYPE_SETTING = 3;

        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
