/*
 * Holds a media session flag constant for handling media buttons, set to 1.
 */
package com.privivik.android.spen.libsdl;

public class SdlMediaSession {
	public static final int FLAG_HANDLES_MEDIA_BUTTONS 		= 1;
}
