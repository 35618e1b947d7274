/*
 * Reads typed feature values by key: int with optional default, boolean, and string.
 */
package com.privivik.android.spen.libinterface;

public interface FloatingFeatureInterface {
	int getInt(String key) throws Exception;
	int getInt(String key, int defValue) throws Exception;
	boolean getBoolean(String key) throws Exception;
	String getString(String key) throws Exception;
}
