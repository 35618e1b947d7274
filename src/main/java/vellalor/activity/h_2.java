package vellalor.activity;

import android.os.Build;

/**
 * Reads of the runtime under short names.
 */
public final class h_2 {

    private h_2() {
    }

    /** The API level the app runs on. */
    public static int t() {
        return Build.VERSION.SDK_INT;
    }
}
