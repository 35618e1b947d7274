// Stands in for the pen SDK's SpenBrushGuideConfig: a guide's pen alignment.
package com.privivik.android.sdk.pen.setting;

public class SpenBrushGuideConfig {
    public final int pen;

    public SpenBrushGuideConfig(int pen) {
        this.pen = pen;
    }
}
