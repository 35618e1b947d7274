package com.pridelor.libbase.antidebug;

import android.os.Debug;

/**
 * Tells the callback when a debugger is attached to the release app.
 */
public class AntiDebug {

    public static void setAntiDebugCallback(IAntiDebugCallback callback) {
        if (Debug.isDebuggerConnected()) {
            callback.beInjectedDebug();
        }
    }
}
