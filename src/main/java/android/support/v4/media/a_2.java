package android.support.v4.media;

import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

/**
 * Small shared bodies (string joins, a transaction start, a map entry, a pan step) that many
 * callers hand their values to.
 */
public final class a_2 {

    private a_2() {
    }

    public static String h(String text, Object value) {
        return text + value;
    }

    public static String i(String first, String second) {
        return first + second;
    }

    public static String z(String first, String second) {
        return first + second;
    }

    public static String e(String text, int value) {
        return text + value;
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }

    public static String A(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder r(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder s(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String m(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String o(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    public static String k(StringBuilder builder, boolean value, String text) {
        return builder.append(value).append(text).toString();
    }

    /** Logs a message and a number as an error under a tag. */
    public static void C(String text, int value, String tag) {
        Log.e(tag, text + value);
    }

    /** Starts a transaction on a fragment manager. */
    public static vellalor.fragment.app.FragmentTransactionWrapper c(FragmentManager fragmentManager, FragmentManager unused) {
        return new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
    }

    /** Puts a pair for one key and hands back the next key. */
    public static Character d(Boolean first, Boolean second, Map map, Character key, char next) {
        map.put(key, new Pair(first, second));
        return next;
    }

    /** Moves a pan offset by the change of a fraction over a length. */
    public static float a(float fraction, float oldFraction, float length, float offset) {
        return (fraction - oldFraction) * length + offset;
    }

    /** Requires a value that a path which never runs would use. */
    public static void u(Object value) {
        value.getClass();
    }
}
