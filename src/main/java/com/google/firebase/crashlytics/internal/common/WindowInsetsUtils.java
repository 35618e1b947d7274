package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import android.view.WindowInsets;

/**
 * Window insets helper of the profile editor: whether the insets show the soft keyboard.
 */
public final class WindowInsetsUtils {
    private WindowInsetsUtils() {
    }

    public static boolean isImeVisible(WindowInsets windowInsets) {
        return Build.VERSION.SDK_INT >= 30 && windowInsets.isVisible(WindowInsets.Type.ime());
    }
}
