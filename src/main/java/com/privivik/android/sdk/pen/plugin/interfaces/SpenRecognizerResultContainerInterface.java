/*
 * Indexed access to recognizer results, with getResultCount giving the number of positions.
 */
package com.privivik.android.sdk.pen.plugin.interfaces;

public interface SpenRecognizerResultContainerInterface {
	SpenRecognizerResultInterface getResult(int position);
	int getResultCount();
}
