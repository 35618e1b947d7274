package com.pridelor.libbase.utilcode.util;

import android.os.Build;

/**
 * Device facts.
 */
public class DeviceUtils {

    /** The Android version name, e.g. "15". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
