/*
 * Empty Animation.AnimationListener, so a subclass can override only the callbacks it needs.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.animation.Animation;

public class NoOpAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
