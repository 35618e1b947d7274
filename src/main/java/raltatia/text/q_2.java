package raltatia.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string replace and equals under their short names, handing on to kotlin.text.
 */
public final class q_2 {

    private q_2() {
    }

    /** The string with every occurrence of one text replaced by another. */
    public static String h1(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** Null-safe equality of two strings. */
    public static boolean b1(String first, String second) {
        return StringsKt.equals(first, second, false);
    }
}
