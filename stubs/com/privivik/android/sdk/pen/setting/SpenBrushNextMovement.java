// Stands in for the pen SDK's SpenBrushNextMovement: where a moved part turns from and to; the stand-in parts stay upright.
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public abstract class SpenBrushNextMovement {
    private final View target;
    private float currentDegree;
    private float nextDegree;

    public SpenBrushNextMovement(View target) {
        this.target = target;
    }

    public boolean hasSameDegree() {
        return currentDegree == nextDegree;
    }

    public float getAniRotation() {
        return nextDegree - currentDegree;
    }

    public float getViewRotation() {
        return target.getRotation();
    }

    public float getCurrentDegree() {
        return currentDegree;
    }

    public float getNextDegree() {
        return nextDegree;
    }

    public abstract float decideCurrentDegree(View target);

    public abstract float decideNextDegree(SpenBrushMoveStrategy strategy, int parentX, int parentY);

    public abstract boolean needTopDownFlip();
}
