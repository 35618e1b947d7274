// Stands in for the pen SDK's native side of SpenProPaintingGuideManager: the stand-in engine draws no guides.
package com.privivik.android.sdk.pen.propainting.guide;

import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

final class SpenProPaintingGuideManagerNative {
    private SpenProPaintingGuideManagerNative() {
    }

    static long Native_init(Object manager) {
        return SpenNativeRuntime.put(manager);
    }

    static void Native_finalize(long nativePtr) {
        SpenNativeRuntime.remove(nativePtr);
    }

    static void Native_reset(long nativePtr, int type) {
    }

    static void Native_setType(long nativePtr, int type) {
    }

    static void Native_setVisible(long nativePtr, boolean visible) {
    }
}
