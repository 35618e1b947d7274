/*
 * Queries whether the input method is shown and the accessory keyboard state.
 */
package com.privivik.android.spen.libinterface;

public interface InputMethodManagerInterface {
	boolean isInputMethodShown() throws Exception;
	boolean isAccessoryKeyboardState() throws Exception;
}
