/*
 * Shows Hermes with clipboard text at a drag-hover rectangle, or dismisses it.
 */
package com.privivik.android.spen.libinterface;

import android.graphics.Rect;

public interface HermesServiceManagerInterface {
	public void dismissHermes() throws Exception;
	public void showHermes(String clipboardText, Rect currentDragHoverRect) throws Exception;
}
