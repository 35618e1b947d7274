/*
 * Forwards each ValueAnimator frame to one of four static update methods on
 * SpenSliderTransitionAnimator. The method is chosen by a kind fixed at construction, and the
 * owning animator is passed along, so one listener class can serve several animations of the same
 * transition.
 */
package com.privivik.android.sdk.pen.setting.common;

import android.animation.ValueAnimator;

public final class SliderTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SpenSliderTransitionAnimator animator;

    public SliderTransitionUpdateListener(SpenSliderTransitionAnimator spenSliderTransitionAnimator, int kind) {
        this.kind = kind;
        this.animator = spenSliderTransitionAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0, 1 and 2 match exactly; any other value, such as 3 or -1, uses
        // applyDefaultUpdate.
        switch (this.kind) {
            case 0:
                SpenSliderTransitionAnimator.applyPrimaryUpdate(this.animator, valueAnimator);
                return;
            case 1:
                SpenSliderTransitionAnimator.applySecondaryUpdate(this.animator, valueAnimator);
                return;
            case 2:
                SpenSliderTransitionAnimator.applyTertiaryUpdate(this.animator, valueAnimator);
                return;
            default:
                SpenSliderTransitionAnimator.applyDefaultUpdate(this.animator, valueAnimator);
                return;
        }
    }
}
