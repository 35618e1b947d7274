// Stands in for the pen SDK's SpenIPaintingGestureController.
package com.privivik.android.sdk.pen.paintingcore;

public interface SpenIPaintingGestureController {
    void setCanvasRotationEnabled(boolean enabled);

    void setGestureLocked(boolean locked);

    void setHoldLongPressEnabled(boolean enabled);

    void setRotationSnapAngle(float angle);

    void setRotationSnapBound(float bound);

    void setRotationSnapEnabled(boolean enabled);
}
