/*
 * Adds unlocking, load and unload callbacks, and Bundle property exchange to the native-handle
 * contract.
 */
package com.privivik.android.sdk.pen.plugin.interfaces;

import android.content.Context;
import android.os.Bundle;

public interface SpenPluginInterface extends SpenNativeHandleInterface {
	boolean unlock(String key);
	String getPrivateKeyHint();
	/**
	 * Load can fail with a checked Exception, which callers must handle.
	 */
	void onLoad(Context context) throws Exception;
	void onUnload();
	void setProperty(Bundle property);
	/**
	 * Returns nothing; values go into the caller's Bundle.
	 */
	void getProperty(Bundle outProperty);
}
