// Stand-in for the Facebook SDK's instrument report (the SDK is not rebuilt): a report kept in one file.
package com.facebook.internal.instrument;

import java.io.File;

public final class InstrumentData {
    private final File file;

    public InstrumentData(File file) {
        this.file = file;
    }

    /** Drops the report once it was sent. */
    public void clear() {
        file.delete();
    }
}
