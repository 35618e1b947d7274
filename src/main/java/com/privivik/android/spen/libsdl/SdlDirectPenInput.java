/*
 * Bridges direct pen input checks to a held WritingBuddyImpl by calling its non-public
 * canStartWritingBuddy through reflection; framework support is always reported as true.
 */
package com.privivik.android.spen.libsdl;

import com.privivik.android.spen.libinterface.DirectPenInputInterface;
import com.privivik.android.writingbuddy.WritingBuddyImpl;

import java.lang.reflect.Method;

public class SdlDirectPenInput implements DirectPenInputInterface{

	/**
	 * May be null; canStartDirectPenInput then returns false without any reflection.
	 */
	WritingBuddyImpl instance;
	
	public SdlDirectPenInput(WritingBuddyImpl instance){
		this.instance = instance;
	}
	
	@Override
	public boolean canStartDirectPenInput(boolean checkPermission) throws Exception {
		if(instance != null){
			Method method = WritingBuddyImpl.class.getDeclaredMethod("canStartWritingBuddy", boolean.class);
			if (method != null) {
				// Required because canStartWritingBuddy is not public.
				method.setAccessible(true);
				boolean result = (Boolean) method.invoke(instance, checkPermission);
				// Resets the accessibility flag set above once the call has returned.
				method.setAccessible(false);
				return result;
			}else{
				return false;
			}
	    }else{
	    	return false;
	    }
	}
	
	@Override
	public boolean isFrameworkSupportDirectPenInput() throws Exception {
		return true;
	}
}
