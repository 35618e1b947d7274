/*
 * Reads feature values from a platform FloatingFeature singleton through reflection, one method
 * per value type. Every call resolves the class, getInstance and the getter afresh, so nothing is
 * cached between calls and a missing class or method surfaces as an exception.
 */
package com.privivik.android.spen.libsdl;

import com.privivik.android.spen.libinterface.FloatingFeatureInterface;

import java.lang.reflect.Method;

public class SdlFloatingFeature implements FloatingFeatureInterface {

	@Override
	public int getInt(String key) throws Exception {
		// Delegates with 0 as the default, so getInt(key) becomes getInteger(key, 0) on the
		// platform.
		return getInt(key, 0);
	}

	@Override
	public int getInt(String key, int defValue) throws Exception {

		Class<?> floatingFeature = Class.forName("com.privivik.android.feature.FloatingFeature");
		// A null parameter-type array selects the no-argument getInstance, matching the null
		// arguments passed to invoke below.
		Method getInstance = floatingFeature.getMethod("getInstance", null);
		Method getInteger = floatingFeature.getMethod("getInteger", String.class, int.class);
		
		// Static call, so the receiver argument is ignored.
		Object fFeatureInstance = getInstance.invoke(floatingFeature, null);
		Object objKey  = new String(key);
		Object objValue= new Integer(defValue);
		Object result = getInteger.invoke(fFeatureInstance, objKey, objValue);
		
		return (Integer) result;
	}

	@Override
	public boolean getBoolean(String key) throws Exception {
		Method getInstance = Class.forName("com.privivik.android.feature.FloatingFeature").getMethod("getInstance");
		Object fFeatureInstance = getInstance.invoke(null);
		// Booleans map to the platform's getEnableStatus(String), found on the instance's runtime
		// class.
		Method getBoolean = fFeatureInstance.getClass().getMethod("getEnableStatus", String.class);
		
		Object result= getBoolean.invoke(fFeatureInstance, key);
		return (Boolean) result;
	}

	@Override
	public String getString(String key) throws Exception {
		Method getInstance = Class.forName("com.privivik.android.feature.FloatingFeature").getMethod("getInstance");
		Object fFeatureInstance = getInstance.invoke(null);
		Method getString = fFeatureInstance.getClass().getMethod("getString", String.class);
		
		Object result= getString.invoke(fFeatureInstance, key);
		// Unlike the int and boolean getters, a null result passes through here as null.
		return (String) result;
	}

}
