/*
 * Each result reports its kind through getResultType, one of seven enum constants.
 */
package com.privivik.android.sdk.pen.plugin.interfaces;

public interface SpenRecognizerResultInterface {
	public enum ResultType {
		TEXT,
		DOCUMENT,
		SHAPE,
		MATH,
		CONTEXT,
		BEAUTIFIER,
		UNKNOWN
	}

	ResultType getResultType();
}
