package vellalor.activity;

import android.os.Build;

/**
 * Reads of the runtime under short names.
 */
public final class BuildVersion {

    private BuildVersion() {
    }

    /** The API level the app runs on. */
    public static int t() {
        return Build.VERSION.SDK_INT;
    }
}
