/*
 * Lets a swipe-to-refresh container leave horizontal drags to its children and have its refresh
 * turned off. onInterceptTouchEvent records the X of the DOWN event and, once a move drifts past
 * the system touch slop, declines to intercept for the rest of that gesture. Every other event
 * goes to SwipeRefreshLayout's own logic. onStartNestedScroll blocks nested pull-to-refresh while
 * refresh is disabled or already running.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public boolean enableRefresh = true;
    public float initialMotionX;
    public final int touchSlop;
    public boolean isBeingDragged;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Touch slop is scaled for the display density; it is how far a finger may move before the
        // motion counts as a drag.
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Record the initial X coordinate when touch starts
                MotionEvent clonedMotionEvent = MotionEvent.obtain(motionEvent);
                initialMotionX = clonedMotionEvent.getX();
                clonedMotionEvent.recycle();
                // Reset on every DOWN so that an earlier drag does not carry over into the new
                // gesture.
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentMotionX = motionEvent.getX();

                // Check if the touch movement exceeds the touch slop threshold
                if (isBeingDragged || Math.abs(currentMotionX - initialMotionX) > touchSlop) {
                    // A horizontal drag is not intercepted, so the child keeps the event
                    isBeingDragged = true;
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

   @Override
   public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // The conditions short-circuit, so super is not consulted while refresh is disabled or
        // running.
        return enableRefresh && !isRefreshing() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    /**
     * The boxed Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setEnableRefresh(Boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }
}
