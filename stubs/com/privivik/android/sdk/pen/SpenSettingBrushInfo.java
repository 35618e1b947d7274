// Stands in for the pen SDK's SpenSettingBrushInfo.
package com.privivik.android.sdk.pen;

public class SpenSettingBrushInfo {
    public int color = 0xFF000000;
    public int secondaryColor = 0xFFFFFFFF;
    public float sizeLevel = 10.0f;
    public float colorAlphaLevel = 100.0f;

    public SpenSettingBrushInfo() {
    }

    public SpenSettingBrushInfo(SpenSettingBrushInfo info) {
        if (info != null) {
            color = info.color;
            secondaryColor = info.secondaryColor;
            sizeLevel = info.sizeLevel;
            colorAlphaLevel = info.colorAlphaLevel;
        }
    }
}
