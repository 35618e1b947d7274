// Stand-in for the Facebook SDK's exception analyzer (the SDK is not rebuilt): the report sent, it is dropped.
package com.facebook.internal.instrument;

import com.facebook.GraphResponse;

public final class ExceptionAnalyzer {
    private ExceptionAnalyzer() {
    }

    public static void a(InstrumentData data, GraphResponse response) {
        if (response.getError() == null) {
            data.clear();
        }
    }
}
