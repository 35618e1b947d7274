package vellalor.core.app;

import android.content.Context;
import android.util.TypedValue;

/**
 * Context helpers under short names.
 */
public final class ThemeHelper {

    /** Read only to have the class initialized. */
    public static final Object a = new Object();

    private ThemeHelper() {
    }

    /** The theme's primary color, the background of the app's tip popups. */
    public static int b(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return 0xff000000;
    }
}
