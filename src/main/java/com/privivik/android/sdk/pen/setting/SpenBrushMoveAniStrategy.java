/*
 * Animation contract: setAniInfo takes a view, its target view, both positions and an offset, and
 * the getters expose translation, pivot and rotation values.
 */
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public interface SpenBrushMoveAniStrategy {
    boolean setAniInfo(View view, boolean isMoving, View targetView, int position, int targetPosition, int offset);

    float getAniTransX();

    float getAniTransY();

    float getAniPivotX();

    float getAniPivotY();

    float getAniRotation();
}
