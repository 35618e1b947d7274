// Stands in for the pen SDK's SpenBrushMoveAlignTop: the stand-in brush layout keeps its parts upright, so this alignment turns nothing.
package com.privivik.android.sdk.pen.setting;

import android.util.Size;
import android.view.View;

public final class SpenBrushMoveAlignTop extends SpenBrushMoveAlign {
    @Override
    public int getMoveOrientation() {
        return View.LAYOUT_DIRECTION_LTR;
    }

    @Override
    public int getPenAngle(int penSize) {
        return ANGLE_0;
    }

    @Override
    public int getColorFlip(int colorFlip) {
        return 0;
    }

    @Override
    public int getNextViewAngle(boolean isPortrait, int animation, int viewState) {
        return ANGLE_0;
    }

    @Override
    public int getSelectorAngle(int direction) {
        return ANGLE_0;
    }

    @Override
    public void moveView(View target, Size size, int direction) {
    }
}
