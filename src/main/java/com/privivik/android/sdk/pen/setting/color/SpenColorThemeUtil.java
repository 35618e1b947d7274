/*
 * Makes the util package's colour-theme helper available here, passing the Context through
 * unchanged.
 */
package com.privivik.android.sdk.pen.setting.color;

import android.content.Context;

public final class SpenColorThemeUtil extends com.privivik.android.sdk.pen.util.color.SpenColorThemeUtil {
    public SpenColorThemeUtil(Context context) {
        super(context);
    }
}
