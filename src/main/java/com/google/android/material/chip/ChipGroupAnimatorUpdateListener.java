/*
 * Forwards each animation frame to one of two static SeslChipGroup methods, chosen by the integer
 * stored at construction: 0 selects one, any other value the other.
 */
package com.google.android.material.chip;

import android.animation.ValueAnimator;

public final class ChipGroupAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int a;

    public ChipGroupAnimatorUpdateListener(int kind) {
        this.a = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.a) {
            case 0:
                SeslChipGroup.c(valueAnimator);
                return;
            // Any value other than 0 ends up here, so no selector value is rejected.
            default:
                SeslChipGroup.a(valueAnimator);
                return;
        }
    }
}
