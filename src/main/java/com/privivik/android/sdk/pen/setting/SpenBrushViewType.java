/*
 * Brush view kinds; pen move objects report PEN from getViewType.
 */
package com.privivik.android.sdk.pen.setting;

public enum SpenBrushViewType {
    PEN,
    COLOR,
    UNKNOWN
}
