// Stand-in for the maker's account SDK's logger (the account SDK is not rebuilt): writes to the Android log.
package com.sybebex.app.signin.sasdk.common;

import android.util.Log;

public final class SDKLog {
    private SDKLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
