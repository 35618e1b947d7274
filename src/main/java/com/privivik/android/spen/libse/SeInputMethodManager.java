/*
 * Adapts a given InputMethodManager to the interface by passing it to static InputMethodManagerSem
 * helpers that report accessory-keyboard use and whether the input method is shown. The wrapped
 * manager is stored as given and queried on each call.
 */
package com.privivik.android.spen.libse;

import android.view.inputmethod.InputMethodManager;

import com.privivik.android.framework.InputMethodManagerSem;
import com.privivik.android.spen.libinterface.InputMethodManagerInterface;

public class SeInputMethodManager implements InputMethodManagerInterface {
    InputMethodManager instance;

    public SeInputMethodManager(InputMethodManager che) {
        instance = che;
    }

    @Override
    public boolean isAccessoryKeyboardState() throws Exception {
        return InputMethodManagerSem.semIsAccessoryKeyboard(instance);
    }

    @Override
    public boolean isInputMethodShown() throws Exception {
        return InputMethodManagerSem.semIsInputMethodShown(instance);
    }
}
