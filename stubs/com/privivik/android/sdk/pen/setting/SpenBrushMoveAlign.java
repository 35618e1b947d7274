// Stands in for the pen SDK's SpenBrushMoveAlign: how the brush layout's parts turn for an alignment; the stand-in device is always upright.
package com.privivik.android.sdk.pen.setting;

import android.util.Size;
import android.view.View;

public abstract class SpenBrushMoveAlign {
    public static final int ANGLE_INVALID = -1;
    public static final int ANGLE_0 = 0;
    public static final int ANGLE_90 = 90;
    public static final int ANGLE_180 = 180;
    public static final int ANGLE_270 = 270;

    /** The display's rotation in degrees; the stand-in device is not rotated. */
    public int getDeviceAngle() {
        return ANGLE_0;
    }

    public int getViewAngleRightToTop(boolean isPortrait) {
        return isPortrait ? ANGLE_270 : ANGLE_0;
    }

    public int getViewAngleLeftToTop(boolean isPortrait) {
        return isPortrait ? ANGLE_90 : ANGLE_0;
    }

    public abstract int getMoveOrientation();

    public abstract int getPenAngle(int penSize);

    public abstract int getColorFlip(int colorFlip);

    public abstract int getNextViewAngle(boolean isPortrait, int animation, int viewState);

    public abstract int getSelectorAngle(int direction);

    public abstract void moveView(View target, Size size, int direction);
}
