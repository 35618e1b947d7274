/*
 * Queries a wrapped InputMethodManager through reflection for input method visibility and
 * accessory keyboard state, unboxing each boolean result.
 */
package com.privivik.android.spen.libsdl;

import android.view.inputmethod.InputMethodManager;

import com.privivik.android.spen.libinterface.InputMethodManagerInterface;

import java.lang.reflect.Method;

public class SdlInputMethodManager implements InputMethodManagerInterface{

	InputMethodManager instance;
	
	public SdlInputMethodManager(InputMethodManager instance){
		this.instance = instance;
	}
	
	@Override
	public boolean isInputMethodShown() throws Exception {
		// Resolved on the declared InputMethodManager type, while the accessory query below uses
		// the instance's runtime class and can also find a public method only a subclass declares.
		Method method = InputMethodManager.class.getMethod("isInputMethodShown", (Class[])null);
		// A null instance makes invoke throw for a non-static method.
		Object result = method.invoke(instance, (Object[])null);
		return (Boolean)result;
	}
	
	@Override
	public boolean isAccessoryKeyboardState() throws Exception {
		Method method = instance.getClass().getMethod("isAccessoryKeyboardState", (Class[])null);
		Object result = method.invoke(instance, (Object[])null);
		return (Boolean)result;
	}

}
