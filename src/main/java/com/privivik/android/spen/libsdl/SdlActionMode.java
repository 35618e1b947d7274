/*
 * Holds int constants for action mode types and a default hide duration of -1.
 */
package com.privivik.android.spen.libsdl;

public class SdlActionMode {
	public static final int TYPE_PRIMARY	= 0;
	public static final int TYPE_FLOATING	= 1;
	public static final int TYPE_FLOATING_TW= 99;
	public static final int DEFAULT_HIDE_DURATION = -1;
}
