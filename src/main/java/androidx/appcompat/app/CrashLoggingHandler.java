package androidx.appcompat.app;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.PenupApplication;

import app.prefs.PenLog;

/**
 * The application's uncaught exception handler: the crash is logged, then handed to the handler
 * that was installed before, which ends the process as usual.
 */
public final class CrashLoggingHandler implements Thread.UncaughtExceptionHandler {
    public final PenupApplication application;

    public CrashLoggingHandler(PenupApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        PenLog.logErrorTrace(PenupApplication.class.getName(), PLog.LogCategory.COMMON,
                "Uncaught exception in " + thread.getName(), throwable);
        if (application.defaultExceptionHandler != null) {
            application.defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
