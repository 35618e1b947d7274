/*
 * Wraps a native guide object behind a long handle. The constructor gets the handle from
 * Native_init and close releases it. The interface methods pass the guide type, as its integer
 * getValue(), or the visibility flag through static wrappers to SpenProPaintingGuideManagerNative.
 * Each of those calls is skipped while the handle is 0, so they do nothing before a successful
 * init or after close. Guide updates come in through the private onGuideInfoChanged, which passes
 * them to the one stored listener.
 */
package com.privivik.android.sdk.pen.propainting.guide;

import android.util.Log;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;

import vellalor.picker3.widget.m_2;

public class SpenProPaintingGuideManager implements SpenIProPaintingGuideManager {
    private final String TAG = "ProPaintingGuideManager";
    private SpenIProPaintingGuideInfoChangedListener mGuideInfoChangedListener;
    /**
     * A value of 0 means there is no native object, which turns reset, setType and setVisible into
     * no-ops.
     */
    private long mNativePtr = 0;

    private static void Native_finalize(long nativePtr) { SpenProPaintingGuideManagerNative.Native_finalize(nativePtr); }

    private static long Native_init(SpenProPaintingGuideManager spenProPaintingGuideManager) { return SpenProPaintingGuideManagerNative.Native_init(spenProPaintingGuideManager); }

    private static void Native_reset(long nativePtr, int type) { SpenProPaintingGuideManagerNative.Native_reset(nativePtr, type); }

    private static void Native_setType(long nativePtr, int type) { SpenProPaintingGuideManagerNative.Native_setType(nativePtr, type); }

    private static void Native_setVisible(long nativePtr, boolean visible) { SpenProPaintingGuideManagerNative.Native_setVisible(nativePtr, visible); }

    // Invoked from native code when the guide info changes.
    private void onGuideInfoChanged(SpenProPaintingGuideInfo spenProPaintingGuideInfo) {
        // The field is read once into a local, so a listener cleared between the null check and
        // the call cannot cause a NullPointerException; with no listener the update is dropped.
        SpenIProPaintingGuideInfoChangedListener spenIProPaintingGuideInfoChangedListener = this.mGuideInfoChangedListener;
        if (spenIProPaintingGuideInfoChangedListener == null) {
            return;
        }
        spenIProPaintingGuideInfoChangedListener.onGuideInfoChanged(spenProPaintingGuideInfo);
    }

    public SpenProPaintingGuideManager() {
        // The handle stays 0 until Native_init returns, and a 0 result leaves the manager inert.
        this.mNativePtr = 0;
        long Native_init = Native_init(this);
        this.mNativePtr = Native_init;
    }

    public void close() {
        Log.i("ProPaintingGuideManager", "close");
        Native_finalize(this.mNativePtr);
        // Zeroing the handle after release makes any later setter call return early instead of
        // using the freed handle.
        this.mNativePtr = 0;
    }

    public long getNativeHandle() {
        return this.mNativePtr;
    }

    @Override // com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager
    public void reset(SpenProPaintingType.GuideType guideType) {
        if (this.mNativePtr == 0) {
            return;
        }
        Log.i("ProPaintingGuideManager", "reset : " + guideType);
        // guideType must not be null: the log line accepts null, but getValue() would throw.
        Native_reset(this.mNativePtr, guideType.getValue());
    }

    @Override // com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager
    public void setGuideInfoChangedListener(SpenIProPaintingGuideInfoChangedListener spenIProPaintingGuideInfoChangedListener) {
        // Only one listener is kept; a new one replaces the old, null clears it, and this works
        // even while the handle is 0.
        this.mGuideInfoChangedListener = spenIProPaintingGuideInfoChangedListener;
    }

    @Override // com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager
    public void setType(SpenProPaintingType.GuideType guideType) {
        if (this.mNativePtr == 0) {
            return;
        }
        Log.i("ProPaintingGuideManager", "setType : " + guideType);
        Native_setType(this.mNativePtr, guideType.getValue());
    }

    @Override // com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager
    public void setVisible(boolean visible) {
        if (this.mNativePtr == 0) {
            return;
        }
        m_2.y("setVisible : ", visible, "ProPaintingGuideManager");
        Native_setVisible(this.mNativePtr, visible);
    }
}
