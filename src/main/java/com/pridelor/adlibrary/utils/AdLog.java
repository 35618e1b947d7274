/*
 * Writes debug-level messages under the tag AdLog; a null message logs as "null".
 */
package com.pridelor.adlibrary.utils;

import android.util.Log;

/**
 * The ad library's log.
 */
public class AdLog {
    private static final String TAG = "AdLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
