/*
 * Wraps a hover popup window: content as text or a view, gravity and offset, then show with or
 * without a duration.
 */
package com.privivik.android.spen.libinterface;

import android.view.View;

public interface HoverPopupWindowInterface {
	public void setContent(CharSequence text) throws Exception;
	public void setContent(View view) throws Exception;	
	public void setGravity(int gravity) throws Exception;
	public void setOffset(int x, int y) throws Exception;	
	public void show() throws Exception;
	public void show(int duration) throws Exception;
	public void setHoverPopupListener(HoverPopupWindowListenerCallback listener) throws Exception;
	/**
	 * Callback handed the content layout together with this popup; its boolean result goes back to
	 * the popup implementation that invokes it.
	 */
	public interface HoverPopupWindowListenerCallback {
		public boolean onSetContentView(View layout, HoverPopupWindowInterface popupWindow);
	}
}
