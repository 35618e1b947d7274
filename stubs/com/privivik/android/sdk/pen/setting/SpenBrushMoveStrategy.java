// Stands in for the pen SDK's SpenBrushMoveStrategy: the colour part's flip for a position; upright in the stand-in.
package com.privivik.android.sdk.pen.setting;

public class SpenBrushMoveStrategy {
    public void setColorInfo(int flip, int parentX, int parentY) {
    }

    public float getColorFlipDegree() {
        return 0f;
    }
}
