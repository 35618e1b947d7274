package com.privivik.android.sdk.pen.propainting;

/**
 * Class that manages PROPainting action table.
 */
public class SpenProPaintingActionTable {
	/**
	 * Zero means there is no native table. Every method checks it before calling native code.
	 */
	protected long mNativeActionTable;

	public SpenProPaintingActionTable(long nativeHandle) {
		mNativeActionTable = nativeHandle;
	}

	/**
	 * Releases the native action table handle.
	 */
	public void close() {
		// This only forgets the handle and frees nothing native. Afterwards every call on this
		// table does nothing.
		mNativeActionTable = 0;
	}

	/**
	 * Sets each tool's functions.
	 * @param toolType the SpenProPaintingType.ToolType type
	 * @param toolAction one of the values from SpenProPaintingType.ToolAction
	 * @see #getToolTypeAction(int)
	 */
	public void setToolTypeAction(int toolType, int toolAction) {
		if(mNativeActionTable == 0) return;
		Native_setToolTypeAction(mNativeActionTable,toolType, toolAction);
	}
	private static void Native_setToolTypeAction(long handle, int toolType, int toolTypeAction) { SpenProPaintingActionTableNative.Native_setToolTypeAction(handle, toolType, toolTypeAction); }

	/**
	 * Gets the action bound to each tool.
	 * @param toolType the SpenProPaintingType.ToolType type
	 * @return Returns the toolAction.
	 * @see #setToolTypeAction(int, int)
	 */
	public int getToolTypeAction(int toolType) {
		// With a zero or closed handle, 0 is returned without calling native code.
		if(mNativeActionTable == 0) return 0;
		return Native_getToolTypeAction(mNativeActionTable, toolType);
	}
	private static int Native_getToolTypeAction(long handle, int toolType) { return SpenProPaintingActionTableNative.Native_getToolTypeAction(handle, toolType); }
}
