/*
 * Chains animations on the record layout. When the watched animation ends, it starts nextAnimation
 * on the record layout views chosen by actionType. Type 0 runs it on the progress indicator and
 * its text. Type 1 hides those two, sets the timelapse background on loadingMore and animates it.
 * Any other value only animates loadingMore.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.view.animation.Animation;

import com.privivik.pen.R;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final int actionType;
    public final RecordButtonController controller;
    public final Animation nextAnimation;

    public PanelAnimationListener(RecordButtonController controller, Animation animation, int actionType) {
        this.actionType = actionType;
        this.controller = controller;
        this.nextAnimation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation next = this.nextAnimation;
        RecordButtonController controller = this.controller;

        switch (this.actionType) {
            case 0:
                // Both views are given the same Animation instance.
                controller.recordLayout.loadingProgress.startAnimation(next);
                controller.recordLayout.bigloaderText.startAnimation(next);
                break;
            case 1:
                // The loader views are hidden before loadingMore gets its new background and
                // animation.
                controller.recordLayout.loadingProgress.setVisibility(View.GONE);
                controller.recordLayout.bigloaderText.setVisibility(View.GONE);
                controller.recordLayout.loadingMore.setBackgroundResource(R.drawable.timelapse);
                controller.recordLayout.loadingMore.startAnimation(next);

                break;
            default:
                controller.recordLayout.loadingMore.startAnimation(next);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
