/*
 * Disables status bar features selected by whichSpen, or collapses its panels.
 */
package com.privivik.android.spen.libinterface;

import android.content.Context;

public interface StatusBarInterface {
	void disable(Context context, int whichSpen);
	void collapsePanels(Context context);
}
