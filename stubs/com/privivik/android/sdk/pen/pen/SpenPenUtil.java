// Stands in for the pen SDK's SpenPenUtil: a pen's size level is its width in dp.
package com.privivik.android.sdk.pen.pen;

import android.content.Context;

public class SpenPenUtil {
    public static float convertSizeLevelToDpSize(Context context, String penName, int sizeLevel) {
        return sizeLevel * context.getResources().getDisplayMetrics().density;
    }

    public static int convertSizeToSizeLevel(Context context, String penName, float size) {
        return Math.round(size / context.getResources().getDisplayMetrics().density);
    }
}
