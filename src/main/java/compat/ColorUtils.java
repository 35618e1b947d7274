package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A color resource read with the context's theme, on every API level.
 */
public abstract class ColorUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
