package com.pridelor.libbase.utilcode.util;

import android.os.Build;

/**
 * Device facts (DeviceUtils under its short name).
 */
public class O000o000 {

    /** The Android version name, e.g. "15". */
    public static String O00000o0() {
        return Build.VERSION.RELEASE;
    }
}
