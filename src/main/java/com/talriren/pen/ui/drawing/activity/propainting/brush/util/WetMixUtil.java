/*
 * Tests whether a brush's wet-mix settings hold their default values.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;

import app.util.Utils2;

public abstract class WetMixUtil {
    public static boolean isWetMixDefault(SpenSettingBrushAttributeInfo spenBrushInfo) {
        SpenSettingBrushAttributeInfo.WetMixAttribute wetMixAttribute;
        // True only when dilution equals 100 and attack and charge equal 0 under
        // Utils2.floatEquals; a null wetMixAttribute passes null for each value instead.
        return Utils2.floatEquals(spenBrushInfo != null && (wetMixAttribute = spenBrushInfo.wetMixAttribute) != null ? wetMixAttribute.dilution : null, 100.0f) && Utils2.floatEquals(spenBrushInfo.wetMixAttribute != null ? Float.valueOf(spenBrushInfo.wetMixAttribute.attack) : null, 0.0f) && Utils2.floatEquals(spenBrushInfo.wetMixAttribute != null ? Float.valueOf(spenBrushInfo.wetMixAttribute.charge) : null, 0.0f);
    }
}
