// Stand-in for the Facebook SDK's error report handler (the SDK is not rebuilt): lists error reports and drops the sent ones.
package com.facebook.internal.instrument.errorreport;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.io.File;
import java.util.ArrayList;

public final class ErrorReportHandler {
    private ErrorReportHandler() {
    }

    public static void b(ArrayList reports, GraphResponse response) {
        if (response.getError() == null) {
            for (Object report : reports) {
                ((InstrumentData) report).clear();
            }
        }
    }

    public static boolean c(File dir, String name) {
        return name.matches("^error_log_[0-9]+\\.json$");
    }
}
