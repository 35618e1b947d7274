// Stands in for the pen SDK's SpenHSVColor: a colour as hue, saturation and value.
package com.privivik.android.sdk.pen.setting.colorpalette;

public class SpenHSVColor {
    private final float[] mHsv;

    public SpenHSVColor(float[] hsv) {
        mHsv = hsv.clone();
    }
}
