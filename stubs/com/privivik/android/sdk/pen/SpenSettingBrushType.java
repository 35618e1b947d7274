// Stands in for the pen SDK's SpenSettingBrushType.
package com.privivik.android.sdk.pen;

public class SpenSettingBrushType {
    public enum BrushMode {
        BRUSH_MODE_STROKE(0),
        BRUSH_MODE_ERASER(1),
        BRUSH_MODE_SMUDGE(2);

        private final int mValue;

        BrushMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
