package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.view.animation.Animation;

import com.privivik.pen.R;

/**
 * When one animation ends, starts nextAnimation on the record views that actionType selects.
 */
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
                // The same Animation instance starts on both views.
                controller.recordLayout.progressBar.startAnimation(next);
                controller.recordLayout.messageText.startAnimation(next);
                break;
            case 1:
                // Progress and message are hidden and the icon switches to the timelapse drawable
                // before the icon animates.
                controller.recordLayout.progressBar.setVisibility(View.GONE);
                controller.recordLayout.messageText.setVisibility(View.GONE);
                controller.recordLayout.iconImage.setBackgroundResource(R.drawable.timelapse);
                controller.recordLayout.iconImage.startAnimation(next);

                break;
            default:
                // Any other actionType animates only the icon.
                controller.recordLayout.iconImage.startAnimation(next);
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
