/*
 * Lays out brush setting views for end alignment. Each answer is derived from the device angle and
 * angle constants inherited from SpenBrushMoveAlign, and moveView rotates and shifts a view in
 * place.
 */
package com.privivik.android.sdk.pen.setting;

import android.util.Size;
import android.view.View;
import app.util.Utils2;

public final class SpenBrushMoveAlignEnd extends SpenBrushMoveAlign {
    @Override
    public int getMoveOrientation() {
        return 2;
    }

    @Override
    public int getPenAngle(int penSize) {
        // Pen size 0 checks against ANGLE_90 and any other size against ANGLE_270; the pen turns
        // ANGLE_180 only when the device sits at that angle.
        int targetAngle = penSize == 0 ? ANGLE_90 : ANGLE_270;
        return getDeviceAngle() == targetAngle ? ANGLE_180 : ANGLE_0;
    }

    @Override
    public int getColorFlip(int colorFlip) {
        // Yields 1 only for device ANGLE_90 with colorFlip 0, or device ANGLE_270 with colorFlip
        // 1.
        return (getDeviceAngle() == ANGLE_90 && colorFlip == 0) || (getDeviceAngle() == ANGLE_270 && colorFlip == 1)
                ? 1 : 0;
    }

    @Override
    public int getNextViewAngle(boolean isPortrait, int animation, int viewState) {
        switch (viewState) {
            case 1:
            case 2:
                return ANGLE_0;
            case 3:
                // Animation 0 takes the right-to-top angle; any other value takes the left-to-top
                // angle.
                return animation == 0 ? getViewAngleRightToTop(isPortrait) : getViewAngleLeftToTop(isPortrait);
            default:
                return ANGLE_INVALID;
        }
    }

    @Override
    public int getSelectorAngle(int direction) {
        return direction == 0 ? ANGLE_90 : ANGLE_270;
    }

    @Override
    public void moveView(View target, Size size, int direction) {
        Utils2.checkNotNullParameter(target, "target");
        Utils2.checkNotNullParameter(size, "size");
        // Half the height minus half the width: a size 100 wide and 400 high gives 150.
        final float distance = (size.getHeight() / 2f) - (size.getWidth() / 2f);
        final float sign = (direction == 0) ? -1f : 1f;

        // The pivot pairs height with X and width with Y, swapping the size's axes. Direction 0
        // then gives translation (-150, 150) for the example above.
        target.setPivotX(size.getHeight() / 2f);
        target.setPivotY(size.getWidth() / 2f);
        target.setRotation(direction == 0 ? -ANGLE_90 : ANGLE_90);
        target.setTranslationX(sign * distance);
        target.setTranslationY(distance);
    }
}
