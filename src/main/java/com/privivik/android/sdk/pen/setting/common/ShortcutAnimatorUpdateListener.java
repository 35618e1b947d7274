package com.privivik.android.sdk.pen.setting.common;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.talriren.pen.ui.feed.FeedGridFragment;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.widget.AutoScrollViewPager;

/**
 * The screens' value-animator listeners, in one class; kind picks what each frame moves. 4 a
 * view's alpha, 5 the feed's shortcut bar height, 6 the home bottom bar height, 7 the
 * auto-scrolling pager dragged by the animated distance.
 */
public final class ShortcutAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;
    /** Kind 7: the distance already dragged in this scroll. */
    public int dragged;

    public ShortcutAnimatorUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 4:
                ((View) this.target).setAlpha((Float) valueAnimator.getAnimatedValue());
                return;
            case 5:
                setHeight(((FeedGridFragment) this.target).binding.shortcutLinearLayout, valueAnimator);
                return;
            case 6:
                setHeight(((HomeRecyclerFragment) this.target).binding.bottomBar, valueAnimator);
                return;
            default: {
                AutoScrollViewPager pager = (AutoScrollViewPager) this.target;
                int value = (Integer) valueAnimator.getAnimatedValue();
                if (valueAnimator.getAnimatedFraction() == 0f) {
                    this.dragged = 0;
                }
                if (pager.isFakeDragging() || pager.beginFakeDrag()) {
                    pager.fakeDragBy(this.dragged - value);
                    this.dragged = value;
                }
            }
        }
    }

    private static void setHeight(View view, ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
