/*
 * Animator listener whose mode picks one of two endings for a ViewFadeState. Mode 0 marks the
 * state visible at start and, at the end, makes the view transparent and GONE; any other mode
 * redraws the view at the end and marks the state not visible. Cancel and repeat do nothing, and
 * the framework still calls onAnimationEnd after a cancel.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.animation.Animator;
import android.view.View;

public class FadeAnimatorListener implements Animator.AnimatorListener {
    public final ViewFadeState target;
    public final int mode;

    public FadeAnimatorListener(ViewFadeState target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 0) {
            target.visible = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 0) {
            target.view.setAlpha(0f);
            target.view.setVisibility(View.GONE);
        } else {
            target.view.invalidate();
            target.visible = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
