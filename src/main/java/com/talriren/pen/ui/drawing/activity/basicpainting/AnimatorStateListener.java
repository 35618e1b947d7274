/*
 * Tracks fade animations of five activity views, chosen by the action code: 0 the sub menu, 1 the
 * zoom layout, 2 the tool toggle, 3 the smart coloring layout, and any other value the record
 * button. When an animation starts, it raises the matching fading flag on the activity. When one
 * is cancelled, it snaps that view back to full alpha and redraws it. End and repeat events do
 * nothing, and this listener does not clear the flags it sets.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.animation.Animator;

public final class AnimatorStateListener implements Animator.AnimatorListener {
    public final int action;
    public final SpenBasicPaintingBaseLayoutInitializeActivity activity;

    public AnimatorStateListener(SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity, int i) {
        this.action = i;
        this.activity = spenBasicPaintingBaseLayoutInitializeActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.action) {
            case 0:
                // Restoring alpha 1 on cancel keeps the view from staying partly faded when its
                // animation stops midway.
                this.activity.subMenuLayout.setAlpha(1.0f);
                this.activity.subMenuLayout.invalidate();
                return;
            case 1:
                this.activity.zoomLayout.setAlpha(1.0f);
                this.activity.zoomLayout.invalidate();
                return;
            case 2:
                this.activity.showToolLayout.setAlpha(1.0f);
                this.activity.showToolLayout.invalidate();
                return;
            case 3:
                this.activity.smartColoringLayout.setAlpha(1.0f);
                this.activity.smartColoringLayout.invalidate();
                return;
            default:
                this.activity.recordButton.setAlpha(1.0f);
                this.activity.recordButton.invalidate();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                // LayoutTouchListener with code 0 reads this flag and stops consuming sub menu
                // touches while it is set.
                this.activity.isSubMenuFading = true;
                return;
            case 1:
                this.activity.isZoomLayoutFading = true;
                return;
            case 2:
                this.activity.isToolVisibilityFading = true;
                return;
            case 3:
                this.activity.isSmartColoringFading = true;
                return;
            default:
                this.activity.isRecordButtonFading = true;
                return;
        }
    }
}
