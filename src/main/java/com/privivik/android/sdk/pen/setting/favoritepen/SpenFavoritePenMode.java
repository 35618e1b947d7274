/*
 * Declares a get/set contract for a favorite-pen mode, where 1 is view mode and 2 is edit mode.
 * These values are available directly on the interface and through its singleton Companion.
 */
package com.privivik.android.sdk.pen.setting.favoritepen;

public interface SpenFavoritePenMode {
	final public static class Companion {
		static final Companion INSTANCE = new Companion();
		public static final int EDIT_MODE = 2;
		public static final int VIEW_MODE = 1;
		private Companion() {
		}
	}
	public static final Companion companion = Companion.INSTANCE;
	public static final int EDIT_MODE = 2;
	public static final int VIEW_MODE = 1;

	int getMode();

	void setMode(int mode);
}
