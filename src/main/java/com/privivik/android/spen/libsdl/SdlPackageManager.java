/*
 * Reads a system feature level by reflectively calling getSystemFeatureLevel on a wrapped
 * PackageManager.
 */
package com.privivik.android.spen.libsdl;

import android.content.pm.PackageManager;

import com.privivik.android.spen.libinterface.PackageManagerInterface;

import java.lang.reflect.Method;

public class SdlPackageManager implements PackageManagerInterface {
	
	private PackageManager mPackageManager;
	
	public SdlPackageManager(PackageManager packageManager){
		mPackageManager = packageManager;
	}
	
	@Override
	public int getSystemFeatureLevel(String feature) throws Exception {
		Method method = PackageManager.class.getMethod("getSystemFeatureLevel", String.class);
		// Arguments go in an explicit Object array, so invoke receives it as the varargs array
		// itself.
		Object[] params = new Object[1];
		params[0] = new String(feature);
		// Unboxing fails on a null return; reflection errors propagate as declared.
		return (Integer)method.invoke(mPackageManager, params);
	}

}
