/*
 * Hands the version-code lookup to AppUtils, so a failed lookup gives 0.
 */
package com.pridelor.libbase.utils;

import android.content.Context;

public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
