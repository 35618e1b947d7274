/*
 * Passes each animation frame to one of two static SeslPeoplePicker methods, along with the held
 * picker and a float fixed at construction. Selector 0 picks one method and every other value
 * picks the other.
 */
package com.google.android.material.chip;

import android.animation.ValueAnimator;

public final class PeoplePickerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final SeslPeoplePicker b;
    public final float c;

    public PeoplePickerAnimatorUpdateListener(SeslPeoplePicker seslPeoplePicker, float value, int kind) {
        this.a = kind;
        this.b = seslPeoplePicker;
        this.c = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The float and the picker are read from final fields on every frame, so they stay the
        // same for the whole animation.
        float value = this.c;
        SeslPeoplePicker seslPeoplePicker = this.b;
        switch (this.a) {
            case 0:
                SeslPeoplePicker.c(seslPeoplePicker, value, valueAnimator);
                return;
            default:
                SeslPeoplePicker.g(seslPeoplePicker, value, valueAnimator);
                return;
        }
    }
}
