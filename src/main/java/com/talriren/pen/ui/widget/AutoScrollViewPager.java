/*
 * Prepares a ViewPager for animated automatic paging. It builds a 500 ms accelerating
 * ValueAnimator whose listeners are given this pager, and a runnable that stopScroll cancels on
 * the view's Handler. Direction and state both start at 0.
 */
package com.talriren.pen.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.privivik.android.sdk.pen.setting.common.ShortcutAnimatorUpdateListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;

import vellalor.core.widget.FakeDragAnimatorListener;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, which is the
     * UI thread when the view is inflated from a layout.
     */
    public final Handler scrollHandler = new Handler();
    public ValueAnimator scrollAnimator;
    /**
     * stopScroll removes this runnable from scrollHandler's queue.
     */
    public final DispatchRunnable scrollRunnable;
    public int scrollDirection;
    public int scrollState;
    public static final int DEFAULT_SCROLL_STATE = 0;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollRunnable = new DispatchRunnable(this, 17);

        //Set up animator
        scrollAnimator = new ValueAnimator();
        //Set interpolator
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        // The interpolator starts the scroll slowly and speeds it up across the 500 ms.
        scrollAnimator.setInterpolator(accelerateInterpolator);
        //Set duration
        int duration = 500;
        scrollAnimator.setDuration(duration);
        //Set listener
        scrollAnimator.addListener(new FakeDragAnimatorListener(this, 1));
        //Set update listener
        scrollAnimator.addUpdateListener(new ShortcutAnimatorUpdateListener(this, 7));

        //Set up direction
        scrollDirection = 0;

        //Set up scroll state
        int state = DEFAULT_SCROLL_STATE;
        setScrollState(state);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public final void stopScroll() {
        // Drops only the pending posts of scrollRunnable. The animator is left alone, so an
        // animation already running plays out.
        scrollHandler.removeCallbacks(scrollRunnable);
    }
}
