/*
 * Logging helpers that prefix each message with a fixed bracketed tag and the log category, then
 * write it to Android's Log or pass it to m_2.A. A static flag, chosen once from the server type,
 * gates most methods: debug, info and warning output appears only when it is true, while logError,
 * logErrorTrace and logUnconditional always write. The trace and stack variants also record the
 * file, method and line of the throwable's first stack frame. The short-named methods at the end
 * only forward to these.
 */
package app.prefs;

import android.util.Log;

import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PLog;

public abstract class PenLog {
    /**
     * Public and non-final, so other code may change it after the static initializer runs; each
     * gated method reads it at call time.
     */
    public static boolean debugEnabled;

    static {
        AppSettingUtils.ServerType serverType = raltatia.jvm.internal.m_2.k0();
        // DEV and STG fall through to the same branch and enable gated logging, and every other
        // server type disables it. A null server type would throw from the switch.
        switch (serverType) {
            case DEV:
            case STG:
                debugEnabled = true;
                break;
            default:
                debugEnabled = false;
                break;
        }
    }

    /**
     * Only when debugEnabled is set, builds the prefix as a StringBuilder and passes it to m_2.A
     * together with the tag and the message, with a null message turned into an empty string.
     * logCategory must not be null, because its toString is called.
     */
    public static void logDebug(String tag, PLog.LogCategory logCategory, String msg) {
        if (debugEnabled) {
            vellalor.picker3.widget.m_2.A(new StringBuilder("[PENUP][").append(logCategory.toString()).append("]"),
                    ((msg == null) ? "" : msg), tag);
        }
    }

    public static void logInfoTrace(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder("[PENUP][");
            sb.append(logCategory.toString());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getFileName());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getMethodName());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getLineNumber());
            sb.append("] [");
            sb.append((msg == null) ? "" : msg);
            sb.append("] [");
            sb.append(th);
            sb.append("]");

            Log.i(tag, sb.toString());
        }
    }

    /**
     * Not gated, so errors are written at error level whatever debugEnabled holds. A null message
     * is logged as an empty string after the category.
     */
    public static void logError(String tag, PLog.LogCategory logCategory, String msg) {
        Log.e(tag, "[PENUP][" + logCategory.toString() + "]" + ((msg == null) ? "" : msg));
    }

    /**
     * Same layout as logInfoTrace, but at error level and not gated, so it runs for every server
     * type. The throwable still needs a non-empty stack trace.
     */
    public static void logErrorTrace(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        StringBuilder sb = new StringBuilder("[PENUP][");
        sb.append(logCategory.toString());
        sb.append("][");
        sb.append(th.getStackTrace()[0].getFileName());
        sb.append("][");
        sb.append(th.getStackTrace()[0].getMethodName());
        sb.append("][");
        sb.append(th.getStackTrace()[0].getLineNumber());
        sb.append("] [");
        sb.append((msg == null) ? "" : msg);
        sb.append("] [");
        sb.append(th);
        sb.append("]");

        Log.e(tag, sb.toString());
    }

    /**
     * Takes the same gated path to m_2.A as logDebug and logFlagged.
     */
    public static void logDevelopment(String tag, PLog.LogCategory logCategory, String msg) {
        if (debugEnabled) {
            vellalor.picker3.widget.m_2.A(new StringBuilder("[PENUP][").append(logCategory.toString()).append("]"),
                    ((msg == null) ? "" : msg), tag);
        }
    }

    /**
     * Takes the same output path as logDebug but without the debugEnabled check, so it always
     * reaches m_2.A.
     */
    public static void logUnconditional(String tag, PLog.LogCategory logCategory, String msg) {
        vellalor.picker3.widget.m_2.A(new StringBuilder("[PENUP][").append(logCategory.toString()).append("]"),
                ((msg == null) ? "" : msg), tag);
    }

    public static void logFlagged(String tag, PLog.LogCategory logCategory, String msg) {
        if (debugEnabled) {
            vellalor.picker3.widget.m_2.A(new StringBuilder("[PENUP][").append(logCategory.toString()).append("]"),
                    ((msg == null) ? "" : msg), tag);
        }
    }

    /**
     * Behaves like logInfoTrace: it is gated, writes at info level and uses the first stack frame.
     */
    public static void logInfoStack(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder("[PENUP][");
            sb.append(logCategory.toString());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getFileName());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getMethodName());
            sb.append("][");
            sb.append(th.getStackTrace()[0].getLineNumber());
            sb.append("] [");
            sb.append((msg == null) ? "" : msg);
            sb.append("] [");
            sb.append(th);
            sb.append("]");

            Log.i(tag, sb.toString());
        }
    }

    /**
     * Writes at warning level, gated by debugEnabled, with the same single-line prefix as logInfo
     * and logError.
     */
    public static void logWarn(String tag, PLog.LogCategory logCategory, String msg) {
        if (debugEnabled) {
            Log.w(tag, "[PENUP][" + logCategory.toString() + "]" + ((msg == null) ? "" : msg));
        }

    }

    /**
     * Warning-level form of the trace layout; e must be non-null and have at least one stack
     * frame.
     */
    public static void logWarnTrace(String tag, PLog.LogCategory logCategory, String msg, Throwable e) {
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder("[PENUP][");
            sb.append(logCategory.toString());
            sb.append("][");
            sb.append(e.getStackTrace()[0].getFileName());
            sb.append("][");
            sb.append(e.getStackTrace()[0].getMethodName());
            sb.append("][");
            sb.append(e.getStackTrace()[0].getLineNumber());
            sb.append("] [");
            sb.append((msg == null) ? "" : msg);
            sb.append("] [");
            sb.append(e);
            sb.append("]");

            Log.w(tag, sb.toString());
        }
    }

    /**
     * Writes at info level, gated. Example: category COMMON with a null message gives the tag
     * prefix followed by [COMMON] and nothing after it.
     */
    public static void logInfo(String tag, PLog.LogCategory logCategory, String msg) {
        if (debugEnabled) {
            Log.i(tag, "[PENUP][" + logCategory.toString() + "]" + ((msg == null) ? "" : msg));
        }
    }

    // The shorter names the callers also use for the calls above.

    public static void d(String tag, PLog.LogCategory logCategory, String msg) {
        logDebug(tag, logCategory, msg);
    }

    /**
     * Unlike the three-argument d, this overload writes at info level through logInfoTrace instead
     * of going to m_2.A.
     */
    public static void d(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logInfoTrace(tag, logCategory, msg, th);
    }

    public static void debug(String tag, PLog.LogCategory logCategory, String msg) {
        logDebug(tag, logCategory, msg);
    }

    public static void log(String tag, PLog.LogCategory logCategory, String msg) {
        logDebug(tag, logCategory, msg);
    }

    public static void aLog(String tag, PLog.LogCategory logCategory, String msg) {
        logDebug(tag, logCategory, msg);
    }

    public static void i(String tag, PLog.LogCategory logCategory, String msg) {
        logInfo(tag, logCategory, msg);
    }

    public static void info(String tag, PLog.LogCategory logCategory, String msg) {
        logInfo(tag, logCategory, msg);
    }

    /**
     * The w, warn, logWarning and warnWithCause names forward to the same two methods, so all
     * warning output is gated.
     */
    public static void w(String tag, PLog.LogCategory logCategory, String msg) {
        logWarn(tag, logCategory, msg);
    }

    public static void w(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logWarnTrace(tag, logCategory, msg, th);
    }

    public static void warn(String tag, PLog.LogCategory logCategory, String msg) {
        logWarn(tag, logCategory, msg);
    }

    public static void warn(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logWarnTrace(tag, logCategory, msg, th);
    }

    public static void logWarning(String tag, PLog.LogCategory logCategory, String msg) {
        logWarn(tag, logCategory, msg);
    }

    public static void warnWithCause(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logWarnTrace(tag, logCategory, msg, th);
    }

    /**
     * The three-argument e and error are never gated. The four-argument error, errorWithCause,
     * exception, logException and logThrowable all reach logErrorTrace, which is also ungated.
     */
    public static void e(String tag, PLog.LogCategory logCategory, String msg) {
        logError(tag, logCategory, msg);
    }

    public static void error(String tag, PLog.LogCategory logCategory, String msg) {
        logError(tag, logCategory, msg);
    }

    public static void error(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logErrorTrace(tag, logCategory, msg, th);
    }

    public static void errorWithCause(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logErrorTrace(tag, logCategory, msg, th);
    }

    public static void exception(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logErrorTrace(tag, logCategory, msg, th);
    }

    public static void logException(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logErrorTrace(tag, logCategory, msg, th);
    }

    public static void logThrowable(String tag, PLog.LogCategory logCategory, String msg, Throwable th) {
        logErrorTrace(tag, logCategory, msg, th);
    }
}
