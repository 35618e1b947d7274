/*
 * Returns an integer level for a named system feature; calls may throw.
 */
package com.privivik.android.spen.libinterface;

public interface PackageManagerInterface {
	public int getSystemFeatureLevel(String feature) throws Exception;
}
