/*
 * Reads a boolean feature flag by key, falling back to defValue.
 */
package com.privivik.android.spen.libinterface;

public interface CscFeatureInterface {
	boolean getBoolean(String key, boolean defValue) throws Exception;
}
