/*
 * Asks whether direct pen input may start and whether the framework supports it.
 */
package com.privivik.android.spen.libinterface;

public interface DirectPenInputInterface {
	boolean canStartDirectPenInput(boolean checkPermission) throws Exception;
	boolean isFrameworkSupportDirectPenInput() throws Exception;
}
