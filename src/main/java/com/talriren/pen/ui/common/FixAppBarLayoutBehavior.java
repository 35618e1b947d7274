/*
 * App bar behavior that stops a non-touch nested scroll on the scrolling child once the app bar
 * has fully expanded or fully collapsed. Both scroll callbacks run the default handling first,
 * then this check.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Before consumption the full requested dy is checked.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // After scrolling only the leftover dy is checked.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    // type 1 is a non-touch (fling) scroll; stop it once the app bar has reached either end
    public final void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == 1) {
            // An offset of 0 means fully expanded and minus the total scroll range means fully
            // collapsed; with a range of 200, offset -200 and dy 30, the fling is stopped.
            int currentOverScroll = getTopAndBottomOffset();
            if (dy < 0 && currentOverScroll == 0) {
                if (target instanceof NestedScrollingChild2) ((NestedScrollingChild2) target).stopNestedScroll(1);
            } else if (dy > 0 && currentOverScroll == -child.getTotalScrollRange()) {
                if (target instanceof NestedScrollingChild2) ((NestedScrollingChild2) target).stopNestedScroll(1);
            }
        }

    }

    /**
     * No-argument constructor for creating the behavior in code rather than from layout
     * attributes.
     */
    public FixAppBarLayoutBehavior() {
    }
}
