// Stands in for the pen SDK's SpenBrushPenNextMovement: the pen list keeps its angle.
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public final class SpenBrushPenNextMovement extends SpenBrushNextMovement {
    public SpenBrushPenNextMovement(View target) {
        super(target);
    }

    @Override
    public float decideCurrentDegree(View target) {
        return target.getRotation();
    }

    @Override
    public float decideNextDegree(SpenBrushMoveStrategy strategy, int parentX, int parentY) {
        return 0f;
    }

    @Override
    public boolean needTopDownFlip() {
        return false;
    }
}
