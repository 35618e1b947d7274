package raltatia.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string contains and indexOf under their short names, handing on to kotlin.text.
 */
public final class r_2 {

    private r_2() {
    }

    /** True when a text holds another. */
    public static boolean l1(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /**
     * The index of a character, from a start index; mask bit 2 means the start index is left at
     * 0 and bit 4 that the case is not ignored, as Kotlin's default arguments pass them.
     */
    public static int p1(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }
}
