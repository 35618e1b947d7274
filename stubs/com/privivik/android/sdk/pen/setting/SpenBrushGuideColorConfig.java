// Stands in for the pen SDK's SpenBrushGuideColorConfig: the color part's guide.
package com.privivik.android.sdk.pen.setting;

public final class SpenBrushGuideColorConfig extends SpenBrushGuideConfig {
    public SpenBrushGuideColorConfig(int pen) {
        super(pen);
    }
}
