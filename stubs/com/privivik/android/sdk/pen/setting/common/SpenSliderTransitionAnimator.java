// Stands in for the pen SDK's SpenSliderTransitionAnimator: the stand-in sliders change without transitions.
package com.privivik.android.sdk.pen.setting.common;

import android.animation.ValueAnimator;

public class SpenSliderTransitionAnimator {
    public static void applyPrimaryUpdate(SpenSliderTransitionAnimator animator, ValueAnimator valueAnimator) {
    }

    public static void applySecondaryUpdate(SpenSliderTransitionAnimator animator, ValueAnimator valueAnimator) {
    }

    public static void applyTertiaryUpdate(SpenSliderTransitionAnimator animator, ValueAnimator valueAnimator) {
    }

    public static void applyDefaultUpdate(SpenSliderTransitionAnimator animator, ValueAnimator valueAnimator) {
    }
}
