// Stands in for the pen SDK's SpenColorThemeUtil.
package com.privivik.android.sdk.pen.util.color;

import android.content.Context;

public class SpenColorThemeUtil {
    public SpenColorThemeUtil(Context context) {
    }
}
