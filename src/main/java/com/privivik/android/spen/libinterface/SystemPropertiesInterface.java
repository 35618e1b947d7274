/*
 * Reads a system property string by key, plus the device sales code.
 */
package com.privivik.android.spen.libinterface;

public interface SystemPropertiesInterface {
	String get(String feature) throws Exception;
	String getSalesCode() throws Exception;
}
