// Stand-in for the Facebook SDK's instrument file helper (the SDK is not rebuilt): which report files a folder lists.
package com.facebook.internal.instrument;

import java.io.File;

public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    /** Analysis reports. */
    public static boolean a(File dir, String name) {
        return name.matches("^analysis_log_[0-9]+\\.json$");
    }

    /** ANR reports. */
    public static boolean b(File dir, String name) {
        return name.matches("^anr_log_[0-9]+\\.json$");
    }

    /** Crash reports. */
    public static boolean c(File dir, String name) {
        return name.matches("^crash_log_[0-9]+\\.json$");
    }
}
