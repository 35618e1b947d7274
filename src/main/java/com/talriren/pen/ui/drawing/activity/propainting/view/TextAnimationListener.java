/*
 * Animation listener that, when its animation ends, puts the stored string into the big loader
 * text view and starts nextAnimation on that view. The text therefore changes only after the first
 * animation has finished, and the new string is already in place when the next animation begins.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.animation.Animation;

public final class TextAnimationListener implements Animation.AnimationListener {
    public final RecordButtonController controller;
    public final String text;
    public final Animation nextAnimation;

    public TextAnimationListener(RecordButtonController recordButtonController, String string, Animation animation) {
        this.controller = recordButtonController;
        this.text = string;
        this.nextAnimation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RecordButtonController controller = this.controller;
        controller.recordLayout.bigloaderText.setText(this.text);
        controller.recordLayout.bigloaderText.startAnimation(this.nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
