// Stand-in for Firebase Crashlytics' report store (not served): which of a session's files are events and which are the rest.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    /** Event files of a session. */
    public static boolean b(File dir, String name) {
        return name.startsWith("event");
    }

    /** Every file of a session but its events. */
    public static boolean d(File dir, String name) {
        return !name.startsWith("event");
    }
}
