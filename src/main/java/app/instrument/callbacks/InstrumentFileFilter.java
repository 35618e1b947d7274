/*
 * Filters file names by handing each check to one of six predicates, chosen by the type number
 * fixed at construction.
 */
package app.instrument.callbacks;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter{

    public final int type;

    public InstrumentFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Types 0 to 2 use InstrumentUtility checks, 3 uses the error report handler, and 4 uses a
        // Crashlytics persistence check; any other number, such as 7 or -1, falls through to the
        // last Crashlytics check.
        switch (this.type) {
            case 0:
                return InstrumentUtility.c(file, str);
            case 1:
                return InstrumentUtility.b(file, str);
            case 2:
                return InstrumentUtility.a(file, str);
            case 3:
                return ErrorReportHandler.c(file, str);
            case 4:
                return CrashlyticsReportPersistence.b(file, str);
            default:
                return CrashlyticsReportPersistence.d(file, str);
        }
    }
}
