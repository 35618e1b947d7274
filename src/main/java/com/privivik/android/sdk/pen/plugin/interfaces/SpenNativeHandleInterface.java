/*
 * Declares one accessor that returns a native handle as a raw long.
 */
package com.privivik.android.sdk.pen.plugin.interfaces;

public interface SpenNativeHandleInterface {
	long getNativeHandle();
}
