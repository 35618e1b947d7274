/*
 * Reports whether the device is currently in desktop mode; calls may throw.
 */
package com.privivik.android.spen.libinterface;

public interface DesktopModeManagerInterface {
	boolean isDesktopMode() throws Exception;
}
