// Stands in for the maker's InputMethodManager additions: this device has no accessory keyboard and reports the input method as hidden.
package com.privivik.android.framework;

import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerSem {
    private InputMethodManagerSem() {
    }

    public static boolean semIsAccessoryKeyboard(InputMethodManager manager) {
        return false;
    }

    public static boolean semIsInputMethodShown(InputMethodManager manager) {
        return false;
    }
}
