// Stands in for the pen SDK's SpenPaintingGestureController: a locked gesture leaves the canvas where it is.
package com.privivik.android.sdk.pen.paintingcore;

import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

public class SpenPaintingGestureController implements SpenIPaintingGestureController {
    private final SpenNativePainting mEngine;

    public SpenPaintingGestureController(long handle) {
        mEngine = SpenNativeRuntime.get(handle);
    }

    @Override
    public void setCanvasRotationEnabled(boolean enabled) {
        mEngine.getPositioner().lock(false, false, true, !enabled);
    }

    @Override
    public void setGestureLocked(boolean locked) {
        mEngine.getPositioner().lock(true, true, true, locked);
    }

    @Override
    public void setHoldLongPressEnabled(boolean enabled) {
    }

    @Override
    public void setRotationSnapAngle(float angle) {
    }

    @Override
    public void setRotationSnapBound(float bound) {
    }

    @Override
    public void setRotationSnapEnabled(boolean enabled) {
    }
}
