/*
 * A ScrollView whose children behave like pages. After a drag ends, it snaps to a child's top or
 * bottom, or flings within a child taller than the view. As the user scrolls, it shows or hides
 * the detail activity's headers. onTouchEvent tracks a touch state (clicking, scrolling, resting),
 * the velocity and the sub-pixel drag remainder, and scrollToChild drives the OverScroller;
 * snapping and flinging need snapEnabled. Each down event is counted: a lone tap posts
 * snapRunnable 500 ms later and a second tap cancels it. Header changes cast stateListener to
 * BaseDetailActivity, so the listener is expected to be that activity when the context is an
 * ArtworkDetailActivity.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.EdgeEffect;
import android.widget.OverScroller;
import android.widget.ScrollView;

import app.network.TaggedHolder;
import app.prefs.PenLog;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.ui.common.BaseDetailActivity;
import com.talriren.pen.ui.common.HeaderVisibilityController;

public class LockableScrollView extends ScrollView {
    /**
     * Used both as the drag threshold and as the pixel tolerance in isAtBottom.
     */
    public final int touchSlop;
    public final int maxFlingVelocity;
    public int activePointerId;
    public ArtworkEventListener stateListener;
    public final Context context;
    /**
     * Set from isAtBottom on each lift, but also set true by a down at scroll position 0 and
     * before a fast upward snap. Move handling reads it to decide whether headers hide at the
     * bottom.
     */
    public boolean atBottom;
    /**
     * Counts down events since the last reset; a value of 2 on a tap lift is treated as a double
     * tap.
     */
    public int touchCount;
    /**
     * Fractional part of the vertical movement, carried into the next move event so the truncation
     * to int loses no distance.
     */
    public float accumulatedOffset;
    public final TaggedHolder edgeEffects;
    public final Handler handler = new Handler();
    public VelocityTracker velocityTracker;
    public boolean snapEnabled;
    public float lastMotionX;
    /**
     * Holds one of the constants below, except that ACTION_CANCEL stores 0 and a down leaves a
     * stored 2 unchanged.
     */
    public int touchState = TOUCH_STATE_RESTING;

    private static final int TOUCH_STATE_SCROLLING = 1;
    private static final int TOUCH_STATE_CLICKING = 3;
    private static final int TOUCH_STATE_RESTING = 4;
    public final OverScroller scroller;
    public float lastMotionY;

    /**
     * Posted on the handler 500 ms after a single tap and removed when a second tap arrives.
     */
    public final DispatchRunnable snapRunnable = new DispatchRunnable(this, 10);

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        scroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        edgeEffects = new TaggedHolder(context);
    }

    public final void resetTouchCount() {
        touchCount = 0;
    }

    /**
     * Check if scrolling has reached the bottom
     *
     * @return Whether it has reached the bottom
     */
    public final boolean isAtBottom() {
        // Get the last child view
        View lastChild = getChildAt(getChildCount() - 1);

        // ViewGroup.getChildAt returns null for index -1, so a view with no children never counts
        // as at the bottom.
        if (lastChild == null) {
            return false;
        }

        // Bottom edge of the last child
        final int bottomEdge = lastChild.getBottom();

        // Bottom edge of the visible area
        final int topEdge = getHeight() + getScrollY();

        // Example: last child bottom 2000, height 800, scrollY 1190 and slop 16 give 2000 - 1990 =
        // 10, which is under 16, so the result is true.
        return bottomEdge-topEdge < touchSlop;
    }

    /**
     * Animates over 400 ms to child i's top. When bottomAlignment is non-zero and the child is
     * taller than the view, it aligns the child's bottom with the view's bottom instead: top 1000,
     * height 1500 and view 800 give a target of 1700. Child i must exist, and nothing happens
     * unless snapEnabled.
     */
    public final void scrollToChild(int i, int bottomAlignment) {
        if (!snapEnabled) return;
        resetTouchCount();
        final int target = (getChildAt(i).getHeight() > getMeasuredHeight() && bottomAlignment != 0) ? getChildAt(i).getBottom() - getMeasuredHeight() : getChildAt(i).getTop();
        int difference = target - getScrollY();
        scroller.startScroll(0, getScrollY(), 0, difference, 400);
        invalidate();
    }

    public void setArtworkDetailFragment(ArtworkDetailPagerFragment detailPagerFragment) {

    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Get the last child view
        View lastChild = getChildAt(getChildCount() - 1);

        if (lastChild == null) {
            return;
        }

        // Top edge of the last child
        final int bottomEdge = lastChild.getTop();

        // Top edge of the visible area
        final int topEdge = getScrollY();

        // Headers hide only when the last child's top equals scrollY exactly, and reappear only
        // when its bottom equals the visible bottom exactly; a scroll step that jumps past either
        // value triggers nothing.
        if (bottomEdge-topEdge == 0 && stateListener != null && context instanceof ArtworkDetailActivity) {
            ((BaseDetailActivity) stateListener).headerController.hideHeaders();
        }

        // Bottom edge of the last child
        final int lastChildBottomEdge = lastChild.getBottom();

        // Bottom edge of the visible area
        final int scrollViewTopEdge = getHeight() + getScrollY();

        if (lastChildBottomEdge-scrollViewTopEdge == 0 && stateListener != null && context instanceof ArtworkDetailActivity) {
            HeaderVisibilityController headerController = ((BaseDetailActivity) stateListener).headerController;
            View topBar = headerController.headerView;
            headerController.header.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            headerController.visibleFlag.set(true);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnArtworkStateChangeListener(ArtworkEventListener listener) {
        stateListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Created on demand because ACTION_UP recycles the tracker and clears this field.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        final boolean isHandled;
        final int action = ev.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;

        ev.offsetLocation(0, 0);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN -> {
                super.onTouchEvent(ev);
                // With no children the event is not consumed, so no movement is recorded.
                if (getChildCount() == 0) {
                    isHandled = false;
                } else {
                    // When no scroll animation is running, the parent is asked not to intercept,
                    // so vertical drags stay here; a sideways drag in ACTION_MOVE gives the
                    // gesture back.
                    if (scroller.isFinished()) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    velocityTracker.clear();
                    scroller.abortAnimation();
                    lastMotionY = ev.getY();
                    lastMotionX = ev.getX();
                    activePointerId = ev.getPointerId(0);
                    accumulatedOffset = 0;
                    // A stored state of 2 survives the down; any other state becomes clicking
                    // until a move passes the slop.
                    if (touchState != 2) {
                        touchState = TOUCH_STATE_CLICKING;
                    }
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    lastMotionY = ev.getY();
                    long startClickTime = System.currentTimeMillis(); // Click start time
                    touchCount++;
                    // A down at scroll position 0 sets atBottom to true.
                    if (!atBottom && getScrollY() == 0) {
                        atBottom = true;
                    }
                    isHandled = true;
                }
            }
            case MotionEvent.ACTION_POINTER_UP -> {
                final int newPointerIndex = ev.findPointerIndex(activePointerId);
                // Falls back to the first pointer's y when the active pointer is at index 0 or is
                // not found.
                lastMotionY = (newPointerIndex > 0) ? ev.getY(newPointerIndex) : ev.getY();
                isHandled = true;
            }
            case MotionEvent.ACTION_MOVE -> {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    final float y1 = ev.getY(pointerIndex);
                    final float x1 = ev.getX(pointerIndex);
                    // lastMotionY stays at the down position until the slop is passed, so moveY is
                    // the whole drag so far. Example: 87.4 - 100 + 0.3 gives -12.3, toMoveY -12
                    // and a carry of -0.3.
                    float moveY = y1 - lastMotionY + accumulatedOffset;
                    float moveX = x1 - lastMotionX; // X-direction movement displacement
                    final int toMoveY = (int) moveY;
                    accumulatedOffset = moveY - toMoveY;
                    if (Math.abs(moveY) > touchSlop) {
                        touchState = TOUCH_STATE_SCROLLING;
                    }
                    if (touchState == TOUCH_STATE_SCROLLING) {
                        super.onTouchEvent(ev);
                        // A positive deltaY means the finger moved up, which moves the content
                        // toward its bottom.
                        final int deltaY = (int) (lastMotionY - y1);
                        lastMotionY = y1; // Reset event to new location

                        // Only handle scroll upwards event across the screen
                        if (snapEnabled && deltaY > 0) {
                            // While content remains below, an upward drag hides the headers and
                            // clears atBottom; at the bottom, headers hide only if atBottom was
                            // already true.
                            if (!isAtBottom()) {
                                if (context instanceof ArtworkDetailActivity) {
                                    ((BaseDetailActivity) stateListener).headerController.hideHeaders();
                                }
                                atBottom = false;
                            } else if (atBottom && context instanceof ArtworkDetailActivity) {
                                ((BaseDetailActivity) stateListener).headerController.hideHeaders();
                            }
                        }
                        isHandled = true;
                    } else if (Math.abs(moveX) > touchSlop) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        isHandled = false;
                    } else {
                        isHandled = true;
                    }
                } else {
                    // If the active pointer is missing from the event, this is logged and the
                    // event is not consumed.
                    PenLog.logError(LockableScrollView.class.getName(),
                            LogCategory.UI, "onInterceptTouchEvent could not find pointer with id " +
                                    activePointerId + " - did VerticalPager receive an " +
                                    "inconsistent event stream?");
                    isHandled = false;
                }
            }

            case MotionEvent.ACTION_UP -> {
                super.onTouchEvent(ev);
                // Check if it is at the bottom; if at the bottom, display headers
                atBottom = isAtBottom();
                if (atBottom && stateListener != null && context instanceof ArtworkDetailActivity) {
                    HeaderVisibilityController headerController = ((BaseDetailActivity) stateListener).headerController;
                    View topBar = headerController.headerView;
                    headerController.header.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.VISIBLE);
                    headerController.visibleFlag.set(true);
                }
                // Units of 500 ms make the velocity pixels per half second, capped at
                // maxFlingVelocity, so the ±1000 thresholds below mean 2000 px/s.
                velocityTracker.computeCurrentVelocity(500, maxFlingVelocity);
                float yVelocity = velocityTracker.getYVelocity(activePointerId);
                final int lastTouchState = touchState;
                // Only a lift that ends a drag snaps. At scroll 0 it snaps to the first child.
                // Past the position that aligns the last child's bottom, it aligns that bottom.
                // Otherwise the first child that either covers the whole viewport or ends inside
                // it decides the outcome.
                if (lastTouchState == TOUCH_STATE_SCROLLING) {
                    final int childCount = getChildCount();
                    if (getScrollY() == 0) {
                        scrollToChild(0, 0);
                    } else if (getScrollY() > getChildAt(childCount - 1).getBottom() - getMeasuredHeight()) {
                        scrollToChild(childCount - 1, 1);
                    } else {
                        for (int i = 0; i < childCount; i++) {
                            View child = getChildAt(i);
                            if (child.getTop() < getScrollY() && child.getBottom() > getScrollY() + getMeasuredHeight()) {
                                if (snapEnabled) {
                                    // Velocity is negated because content scrolls opposite to the
                                    // finger, and the y bounds keep the fling inside this child's
                                    // top and bottom.
                                    scroller.fling(getScrollX(), getScrollY(), 0, -(int) yVelocity, 0, 0, child.getTop(), child.getBottom() - getHeight());
                                    resetTouchCount();
                                    invalidate();
                                }
                                break;
                            } else if (child.getBottom() > getScrollY() && child.getBottom() < getScrollY() + getHeight()) {
                                // A fast upward lift (e.g. -1400) snaps to the next child's top
                                // and sets atBottom. A fast downward lift aligns child i's bottom.
                                // A slower lift leaves the position where it is.
                                if (yVelocity < -1000) {
                                    atBottom = true;
                                    scrollToChild(i + 1, 0);
                                } else if (yVelocity > 1000) {
                                    scrollToChild(i, 1);
                                }
                                resetTouchCount();
                                break;
                            }
                        }
                    }
                }
                // The tracker is released on each lift; because the field is null afterwards, the
                // check at the end of the method skips recording the up event.
                velocityTracker.recycle();
                velocityTracker = null;
                touchState = TOUCH_STATE_RESTING;

                // Only a lift without a drag counts as a tap for the double-tap logic.
                if (lastTouchState == TOUCH_STATE_CLICKING) {
                    long touchUpTime = System.currentTimeMillis();
                    if (touchCount == 2) {
                        resetTouchCount();
                        handler.removeCallbacks(snapRunnable);
                    } else {
                        handler.postDelayed(snapRunnable, 500);
                    }
                }
                isHandled = true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                super.onTouchEvent(ev);
                // Cancel stores 0 rather than resting, and releases the edge effect held in
                // edgeEffects.
                touchState = 0;
                if (edgeEffects != null) {
                    // Release the EdgeEffect
                    ((EdgeEffect) edgeEffects.target).onRelease();
                    // Once released, see if it still has a pulled edge effect to draw
                    boolean doesEdgeEffectHaveMoreAnimation = ((EdgeEffect) edgeEffects.target).isFinished();
                }
                isHandled = true;
            }
            default -> isHandled = true;
        }

        if (!isHandled) {
            return false;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return true;
    }
}
