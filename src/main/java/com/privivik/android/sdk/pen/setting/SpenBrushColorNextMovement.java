/*
 * Decides how a color layout flips: the current angle comes from the layout's flip value, the next
 * angle comes from a move strategy given the parent position, and the top-down check compares
 * those with the animation and view rotations.
 */
package com.privivik.android.sdk.pen.setting;

import android.view.View;

import app.util.Utils2;

import com.privivik.android.sdk.pen.setting.colorpalette.SpenColorLayout;

public final class SpenBrushColorNextMovement extends SpenBrushNextMovement {

    public SpenBrushColorNextMovement(View view) {
        super(view);
        Utils2.checkNotNullParameter(view, "target");
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushNextMovement
    public float decideCurrentDegree(View target) {
        Utils2.checkNotNullParameter(target, "target");
        // The target must be a SpenColorLayout, otherwise this cast throws ClassCastException.
        return ((SpenColorLayout) target).getFlip(1);
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushNextMovement
    public float decideNextDegree(SpenBrushMoveStrategy strategy, int parentX, int parentY) {
        Utils2.checkNotNullParameter(strategy, "strategy");
        strategy.setColorInfo(0, parentX, parentY);
        return strategy.getColorFlipDegree();
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushNextMovement
    public boolean needTopDownFlip() {
        if (hasSameDegree()) {
            return false;
        }
        float aniRotation = getAniRotation();
        boolean areEqual = aniRotation == getViewRotation();
        // Flips when the animation rotation is zero, or when it equals the view rotation and
        // either the current degree is zero with a ±90 animation or the next degree is zero; e.g.
        // current 0, animation 90, view 90 flips.
        return aniRotation == 0.0f || (getCurrentDegree() == 0.0f && Math.abs(aniRotation) == 90.0f && areEqual) || (getNextDegree() == 0.0f && areEqual);
    }
}
