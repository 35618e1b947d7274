// Stands in for the pen SDK's SpenBrushGuideMarginConfig: a guide with a margin.
package com.privivik.android.sdk.pen.setting;

public final class SpenBrushGuideMarginConfig extends SpenBrushGuideConfig {
    public final float margin;

    public SpenBrushGuideMarginConfig(int pen, float margin) {
        super(pen);
        this.margin = margin;
    }
}
