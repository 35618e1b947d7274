/*
 * Enables or disables display adaptive sync by reflectively calling a static
 * setAdaptiveSync(boolean) on a platform class and returning its int result.
 */
package com.privivik.android.spen.libsdl;

import com.privivik.android.spen.libinterface.DisplayAdaptiveSyncManagerInterface;

import java.lang.reflect.Method;

public class SdlDisplayAdaptiveSyncManager implements
		DisplayAdaptiveSyncManagerInterface {

	@Override
	public int setAdaptiveSync(boolean enabled) throws Exception {

		// Default result, replaced by the reflected method's return value.
		int retVal = -1;
		Class semDisplayAdaptiveSyncManager = Class.forName("com.privivik.android.displayquality.SemDisplayAdaptiveSyncManager");
				
		Method mMethod = semDisplayAdaptiveSyncManager.getDeclaredMethod("setAdaptiveSync", boolean.class);
		if(mMethod != null){
			mMethod.setAccessible(true);
			// Invoked with a null receiver, so the target must be static; a null return would fail
			// unboxing.
			retVal = (Integer)mMethod.invoke(null,enabled);
		}
		
		return retVal;
	}
	
}
