package vellalor.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talriren.pen.ui.widget.AutoScrollViewPager;

/**
 * Animation listener of the auto-scrolling pager (kind 1): its animated scroll is a fake drag,
 * begun when the animation starts and ended when it ends or is cancelled.
 */
public final class FakeDragAnimatorListener extends AnimatorListenerAdapter {
    public final AutoScrollViewPager pager;
    public final int kind;

    public FakeDragAnimatorListener(AutoScrollViewPager pager, int kind) {
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        pager.beginFakeDrag();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (pager.isFakeDragging()) {
            pager.endFakeDrag();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (pager.isFakeDragging()) {
            pager.endFakeDrag();
        }
    }
}
