package vellalor.picker3.widget;

import android.os.Bundle;
import android.util.Log;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.util.Arrays;

/**
 * Small shared bodies (a one-entry bundle, log lines, formatting) that many callers hand their
 * values to.
 */
public final class m_2 {

    private m_2() {
    }

    /** A bundle holding one string. */
    public static Bundle d(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Logs a prefix and a message at debug level under a tag. */
    public static void A(StringBuilder prefix, String message, String tag) {
        Log.d(tag, prefix.append(message).toString());
    }

    /** Logs a text and a value through the app's debug log. */
    public static void x(String text, Object value, String tag, PLog.LogCategory category) {
        PenLog.logDebug(tag, category, text + value);
    }

    /** Logs a text and a flag at debug level under a tag. */
    public static void y(String text, boolean value, String tag) {
        Log.d(tag, text + value);
    }

    /** Formats the first count arguments; the last argument names the call for its null check. */
    public static String o(Object[] args, int count, String format, String callName) {
        String result = String.format(format, Arrays.copyOf(args, count));
        if (result == null) {
            throw new NullPointerException(callName);
        }
        return result;
    }

    /** The text, as built. */
    public static String m(String text) {
        return text;
    }
}
