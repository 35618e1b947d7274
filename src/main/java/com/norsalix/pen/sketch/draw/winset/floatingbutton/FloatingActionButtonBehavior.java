/*
 * A CoordinatorLayout behavior that shrinks a visible FloatingActionButton while a vertical nested
 * scroll is in progress. When the scroll stops, it stores the child in fab and queues message 1 on
 * a main-looper handler, to be delivered one second later. Any further scroll step removes that
 * pending message, so it is delivered only after a full second with no scrolling.
 */
package com.norsalix.pen.sketch.draw.winset.floatingbutton;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.core.view.KindHandler;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior {

    public FloatingActionButtonBehavior() {
    }

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * Bound to the main looper, so message 1 is handled on the UI thread.
     */
    public final KindHandler handler = new KindHandler(this, Looper.getMainLooper(), 5);
    public FloatingActionButton fab;

    /**
     * Value 2 is the vertical scroll axis flag. Because the test is equality and not a bit test, a
     * scroll reporting both axes (value 3) is declined, and the other nested-scroll callbacks do
     * not run for it.
     */
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 세로 방향 스크롤만 처리
        return nestedScrollAxes == 2;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // The behavior must be attached to a FloatingActionButton, or this cast throws. The child
        // is kept in the public fab field before the delayed message is queued.
        fab = (FloatingActionButton) child;
        // Message 1 arrives one second after the stop unless onNestedScroll removes it first.
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000L);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Removing the pending message on each scroll step restarts the one-second wait from the
        // next stop.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        FloatingActionButton fab = (FloatingActionButton) child;
        // Only a visible button is shrunk, so a hidden button is left untouched while scrolling.
        if (fab.getVisibility() == View.VISIBLE) {
            fab.shrink();
        }
    }
}
