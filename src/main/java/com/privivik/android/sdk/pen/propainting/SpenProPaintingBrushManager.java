package com.privivik.android.sdk.pen.propainting;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;

/**
 * Class that manages PROPainting brush.
 */
public class SpenProPaintingBrushManager {
	/**
	 * Zero means there is no native manager. Each setter then does nothing.
	 */
	protected long mNativeBrushManager;
	
	/**
	 * The handle is stored as given. A zero handle leaves the manager inert.
	 */
	public SpenProPaintingBrushManager(long nativeHandle) {
		mNativeBrushManager = nativeHandle;
	}
	private static void Native_construct(long handle, SpenProPaintingBrushManager manager) { SpenProPaintingBrushManagerNative.Native_construct(handle, manager); }
	
	/**
	 * Sets the brush information.
	 * @param settingInfo The brush information.
	 * @param brushMode Specifies the mode of brush tool.
	 */
	public void setBrushInfo(SpenSettingBrushInfo settingInfo, SpenSettingBrushType.BrushMode brushMode) {
		if(mNativeBrushManager == 0) return;
		// The mode is sent as its int value. A null mode throws NullPointerException here, but
		// only when the handle is nonzero, since a zero handle returns first.
		Native_setBrushInfo(mNativeBrushManager, settingInfo, brushMode.getValue());
	}
	private static void Native_setBrushInfo(long handle, SpenSettingBrushInfo pen, int brushMode) { SpenProPaintingBrushManagerNative.Native_setBrushInfo(handle, pen, brushMode); }


	/**
	 * Sets the attributes of a brush
	 * @param settingInfo The brush attributes.
	 * @param brushMode Specifies the mode of brush tool.
	 */
	public void setBrushAttributeInfo(SpenSettingBrushAttributeInfo settingInfo, SpenSettingBrushType.BrushMode brushMode) {
		if(mNativeBrushManager == 0) return;
		Native_setBrushAttributeInfo(mNativeBrushManager, settingInfo, brushMode.getValue());
	}	
	private static void Native_setBrushAttributeInfo(long handle, SpenSettingBrushAttributeInfo info, int brushMode) { SpenProPaintingBrushManagerNative.Native_setBrushAttributeInfo(handle, info, brushMode); }
	
	/**
	 * Sets the current brush mode.
	 */
	public void setCurrentBrushMode(SpenSettingBrushType.BrushMode brushMode) {
		if(mNativeBrushManager == 0) return;
		Native_setCurrentBrushMode(mNativeBrushManager, brushMode.getValue());
	}	
	private static void Native_setCurrentBrushMode(long handle, int brushMode) { SpenProPaintingBrushManagerNative.Native_setCurrentBrushMode(handle, brushMode); }
	
	/**
	 * Sets the hover distance.
	 * @param distance
	 * @see #setHoverOption(SpenProPaintingType.HoverType)
	 */
	public void setHoverDistance(float distance) {
		if(mNativeBrushManager == 0) return;
		// The distance is passed through with no range check.
		Native_setHoverDistance(mNativeBrushManager, distance);
	}
	private static void Native_setHoverDistance(long handle, float distance) { SpenProPaintingBrushManagerNative.Native_setHoverDistance(handle, distance); }

	/**
	 * Sets the hover type.
	 * @param type
	 * @see #setHoverDistance(float)
	 */
	public void setHoverOption(SpenProPaintingType.HoverType type) {
		if(mNativeBrushManager == 0) return;
		// A null type throws here unless the handle is zero.
		Native_setHoverOption(mNativeBrushManager, type.getValue());
	}
	private static void Native_setHoverOption(long handle, int type) { SpenProPaintingBrushManagerNative.Native_setHoverOption(handle, type); }
}
