// Stands in for the pen SDK's SpenBrushGuidePenConfig: the pen part's guide.
package com.privivik.android.sdk.pen.setting;

public final class SpenBrushGuidePenConfig extends SpenBrushGuideConfig {
    public SpenBrushGuidePenConfig(int pen) {
        super(pen);
    }
}
