/*
 * Plain holder of public mutable fields; the default constructor leaves references null and
 * numbers zero.
 */
package com.privivik.android.sdk.pen.plugin.framework;

class SpenPluginObject {
	public Object object;
	public Object dummyObject;
	public String packageName;
	public String className;
	public String type;
	public int binaryType;
	public ClassLoader classLoader;
	public long nativeHandle;

	public SpenPluginObject() {}
}
