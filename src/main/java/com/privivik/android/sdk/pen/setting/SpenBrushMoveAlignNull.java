/*
 * Stands in for unrecognized align codes. getNextViewAngle returns -1, getMoveOrientation returns
 * View.LAYOUT_DIRECTION_LTR, and the pen, color and selector queries return 0. moveView only
 * null-checks its arguments and leaves the view untouched.
 */
package com.privivik.android.sdk.pen.setting;

import android.util.Size;
import android.view.View;
import app.util.Utils2;

public final class SpenBrushMoveAlignNull extends SpenBrushMoveAlign {
    @Override
    public int getNextViewAngle(boolean isPortrait, int animation, int viewState) {
        return -1;
    }

    @Override
    public int getMoveOrientation() {
        return View.LAYOUT_DIRECTION_LTR;
    }

    @Override
    public int getPenAngle(int penSize) {
        return 0;
    }

    @Override
    public int getColorFlip(int colorFlip) {
        return 0;
    }

    @Override
    public int getSelectorAngle(int direction) {
        return 0;
    }

    @Override
    public void moveView(View target, Size size, int direction) {
        Utils2.checkNotNullParameter(target, "target");
        Utils2.checkNotNullParameter(size, "size");
    }
}
