/*
 * Toggles display adaptive sync and returns an int result from the call.
 */
package com.privivik.android.spen.libinterface;

public interface DisplayAdaptiveSyncManagerInterface {
	public int setAdaptiveSync(boolean enabled) throws Exception;
}
