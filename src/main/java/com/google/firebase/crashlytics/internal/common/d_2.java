package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import android.view.WindowInsets;

/**
 * Window insets helper of the profile editor: whether the insets show the soft keyboard.
 */
public final class d_2 {
    private d_2() {
    }

    public static boolean m(WindowInsets windowInsets) {
        return Build.VERSION.SDK_INT >= 30 && windowInsets.isVisible(WindowInsets.Type.ime());
    }
}
