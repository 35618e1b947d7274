// Stands in for the pen SDK's native side of SpenProPaintingBrushManager: brush settings for the Java painting engine.
package com.privivik.android.sdk.pen.propainting;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

final class SpenProPaintingBrushManagerNative {
    private SpenProPaintingBrushManagerNative() {
    }

    static void Native_construct(long handle, Object manager) {
    }

    static void Native_setBrushInfo(long handle, SpenSettingBrushInfo pen, int brushMode) {
        ((SpenNativePainting) SpenNativeRuntime.get(handle)).setBrushInfo(pen, brushMode);
    }

    static void Native_setBrushAttributeInfo(long handle, SpenSettingBrushAttributeInfo info, int brushMode) {
        ((SpenNativePainting) SpenNativeRuntime.get(handle)).setBrushAttributeInfo(info, brushMode);
    }

    static void Native_setCurrentBrushMode(long handle, int brushMode) {
        ((SpenNativePainting) SpenNativeRuntime.get(handle)).setCurrentBrushMode(brushMode);
    }

    static void Native_setHoverDistance(long handle, float distance) {
    }

    static void Native_setHoverOption(long handle, int type) {
    }
}
