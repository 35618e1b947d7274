// Stands in for the pen SDK's SpenSettingUIPenInfo.
package com.privivik.android.sdk.pen;

public class SpenSettingUIPenInfo extends SpenSettingPenInfo {
    public float[] hsv = new float[3];
    public int colorUIInfo = 0;
}
