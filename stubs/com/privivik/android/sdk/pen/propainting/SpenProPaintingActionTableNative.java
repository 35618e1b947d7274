// Stands in for the pen SDK's native side of SpenProPaintingActionTable: the tool actions of the Java painting engine.
package com.privivik.android.sdk.pen.propainting;

import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

final class SpenProPaintingActionTableNative {
    private SpenProPaintingActionTableNative() {
    }

    static void Native_setToolTypeAction(long handle, int toolType, int toolTypeAction) {
        ((SpenNativePainting) SpenNativeRuntime.get(handle)).setToolTypeAction(toolType, toolTypeAction);
    }

    static int Native_getToolTypeAction(long handle, int toolType) {
        return ((SpenNativePainting) SpenNativeRuntime.get(handle)).getToolTypeAction(toolType);
    }
}
