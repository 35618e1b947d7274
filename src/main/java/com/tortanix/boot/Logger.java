package com.tortanix.boot;

import android.util.Log;

public class Logger {


    private static String TAG = "app_scaff_";

    final private static boolean DEBUG = true;

    public static void log(String msg){
        // DEBUG is a compile-time true constant, so every message is logged at error level.
        if(DEBUG) Log.e(TAG, msg);
    }

    // Appends the given tag to the shared TAG before logging
    public static void e(String tag, String msg){
        TAG += tag;
        if(DEBUG) Log.e(TAG, msg);
    }
}
