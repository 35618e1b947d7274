/*
 * Holds extra key-code constants between 1009 and 1042; nothing here maps or checks them.
 */
package com.privivik.android.spen.libse;

public class SeKeyEvent {
    public static final int KEYCODE_CLIPBOARD = 1009;
    public static final int KEYCODE_SPEAKER = 1012;
    public static final int KEYCODE_TEXT = 1013;
    public static final int KEYCODE_QUESTION = 1014;
    public static final int KEYCODE_WPS_BUTTON = 1042;
    public static final int KEYCODE_USER = 1015;
}
