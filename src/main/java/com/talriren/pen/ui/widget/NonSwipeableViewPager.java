/*
 * A ViewPager whose touch paging stays off until setSwipeable(true) is called, because the flag
 * starts false.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    public boolean swipeable;
    
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, returns false without consulting ViewPager, so the gesture is neither
        // intercepted nor handled.
        return this.swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.swipeable && super.onTouchEvent(event);
    }
}
