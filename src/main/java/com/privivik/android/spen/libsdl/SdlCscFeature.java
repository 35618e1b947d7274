/*
 * Implements the boolean CscFeature lookup by reflection against a platform class, so a missing
 * class or method reaches callers as an exception.
 */
package com.privivik.android.spen.libsdl;

import com.privivik.android.spen.libinterface.CscFeatureInterface;

import java.lang.reflect.Method;

public class SdlCscFeature implements CscFeatureInterface{

	@Override
	public boolean getBoolean(String key, boolean defValue) throws Exception {
		Method getInstance = Class.forName("com.sec.android.app.CscFeature").getMethod("getInstance");
		Object cscInstance = getInstance.invoke(null);
		// The interface's getBoolean maps to the platform's getEnableStatus(String, boolean),
		// found on the singleton's runtime class.
		Method getBoolean = cscInstance.getClass().getMethod("getEnableStatus", String.class , boolean.class);
		
		Object result= getBoolean.invoke(cscInstance, key, defValue);
		// Unboxing throws if the reflected call returns null.
		return (Boolean) result;
	}

}
