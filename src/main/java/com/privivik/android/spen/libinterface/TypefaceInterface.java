/*
 * Returns the font file path for the current font style, given a context and int.
 */
package com.privivik.android.spen.libinterface;

import android.content.Context;

public interface TypefaceInterface {
	public String getFontPathOfCurrentFontStyle(Context context, int textView) throws Exception;
}
