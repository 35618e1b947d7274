package common;

/**
 * Small shared helpers: a hash step that folds in a string, and text building.
 */
public abstract class CommonUtils {

    /** One step of a 31-based hash: (hash + text.hashCode()) * multiplier. */
    public static int combineHash(String text, int hash, int multiplier) {
        return (text.hashCode() + hash) * multiplier;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
