/*
 * Answers secure folder checks with false for every user id without consulting any platform
 * service.
 */
package com.privivik.android.spen.libsdl;

import com.privivik.android.spen.libinterface.PersonaManagerInterface;

public class SdlPersonaManager implements PersonaManagerInterface{

	public SdlPersonaManager(){}
	
	@Override
	public boolean isSecureFolderId(int userId) {
		final boolean retVal = false;
		return retVal;
	}
}
