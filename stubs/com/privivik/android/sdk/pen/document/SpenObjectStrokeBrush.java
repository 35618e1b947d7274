// Stands in for the pen SDK's SpenObjectStrokeBrush: a stroke drawn with a brush and its attributes.
package com.privivik.android.sdk.pen.document;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;

public class SpenObjectStrokeBrush extends SpenObjectStroke {
    private final SpenSettingBrushAttributeInfo mAttributes;
    private final int mBrushMode;

    public SpenObjectStrokeBrush(String penName, int color, float penSize, int brushMode,
            SpenSettingBrushAttributeInfo attributes) {
        super(penName, color, penSize);
        mBrushMode = brushMode;
        mAttributes = attributes;
    }

    public SpenSettingBrushAttributeInfo getPenAttributes() {
        return mAttributes;
    }

    public int getBrushMode() {
        return mBrushMode;
    }
}
