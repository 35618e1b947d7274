package com.tortanix.boot;

import android.util.Log;

public class Logger {


    private static String TAG = "app_scaff_";

    final private static boolean DEBUG = true;

    public static void log(String msg){
        // DEBUG is a compile-time true constant, so every message is logged at error level.
        if(DEBUG) Log.e(TAG, msg);
    }

    // Prefixes the given tag with the shared TAG before logging
    public static void e(String tag, String msg){
        String fullTag = TAG + tag;
        if(DEBUG) Log.e(fullTag, msg);
    }
}
