/*
 * Exposes desktop-mode state as raw ints alongside the constants needed to read them: enabled, and
 * dual or standalone display type.
 */
package com.privivik.android.spen.libinterface;

public interface DesktopModeStateInterface {
	int getEnabled() throws Exception;
	int getEnabledConstant() throws Exception;
	int getDisplayType() throws Exception;
	int getDisplayTypeDualConstant() throws Exception;
	int getDisplayTypeStandaloneConstant() throws Exception;
}
