/*
 * Drives fling and smooth-scroll animation for a RecyclerView one animation frame at a time. fling
 * and smoothScrollBy reset the last-frame coordinates, start an OverScroller from the origin and
 * post this runnable. Each run reads the scroller's current position and turns it into a per-frame
 * delta. That delta goes in turn to stretch handling, nested pre-scroll, the RecyclerView's own
 * scroll step and smooth scroller, and then nested scroll. The runnable reposts itself until the
 * scroller finishes or both axes stop moving, and postOnAnimation defers reposting while run
 * executes. All steps share the RecyclerView's scratch int pair and scroll offset arrays.
 */
package vellalor.recyclerview.widget;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.WeakHashMap;

import vellalor.core.view.ViewPoster;
import vellalor.core.view.ViewReflection;
import vellalor.core.view.ViewTagStore;

public final class ViewFlinger implements Runnable {
        /**
         * Scroller coordinates seen at the previous frame; run subtracts them from the current
         * coordinates to get the per-frame delta, so both must be reset to 0 whenever a new scroll
         * starts at the origin.
         */
        public int lastFlingX;
        public int lastFlingY;
        public final RecyclerView recyclerView;
        public OverScroller scroller;
        /**
         * The interpolator the current scroller was built with; it is compared by identity, so a
         * new OverScroller is created only when a different interpolator is requested.
         */
        public Interpolator interpolator = RecyclerView.sQuinticInterpolator;
        // Set when postOnAnimation() is called while run() executes; run() then reposts itself
        public boolean rerunRequested = false;
        // When set to true, postOnAnimation() calls are delayed until the run method completes
        public boolean inRunnable = false;

        /**
         * Builds the scroller with the quintic interpolator, matching the field default, so the
         * first fling needs no new scroller.
         */
        public ViewFlinger(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.sQuinticInterpolator);
        }

        @Override
        public void run() {
            // Without a layout manager there is nothing to scroll: queued frames are dropped, the
            // animation is aborted, and scroll state is not changed.
            if (recyclerView.mLayout == null) {
                recyclerView.removeCallbacks(this);
                this.scroller.abortAnimation();
            } else {
                // Marks a run in progress, so postOnAnimation calls made from inside only set
                // rerunRequested; the single actual repost happens at the end of run.
                this.rerunRequested = false;
                this.inRunnable = true;
                recyclerView.consumePendingUpdateOperations();

                OverScroller overscroller = this.scroller;
                // computeScrollOffset returns false once the animation has ended; this frame then
                // dispatches no distance and, with no rerun requested, the flinger goes idle
                // below.
                if (overscroller.computeScrollOffset()) {
                    int currX = overscroller.getCurrX();
                    int currY = overscroller.getCurrY();
                    // Example: the last frame was at y=120 and the scroller now reports 185, so
                    // dy=65 is this frame's distance.
                    int dx = currX - this.lastFlingX;
                    int dy = currY - this.lastFlingY;
                    this.lastFlingX = currX;
                    this.lastFlingY = currY;
                    // Stretch handling receives the raw deltas first, and whatever it returns is
                    // what the following steps treat as still unconsumed.
                    int unconsumedX = recyclerView.consumeFlingInHorizontalStretch(dx);
                    int unconsumedY = recyclerView.consumeFlingInVerticalStretch(dy);
                    // The shared pair must be zeroed before each call that fills it, or a previous
                    // step's consumption would be subtracted a second time.
                    recyclerView.mReusableIntPair[0] = 0;
                    recyclerView.mReusableIntPair[1] = 0;
                    boolean dispatchNestedPreScroll = recyclerView.dispatchNestedPreScroll(unconsumedX, unconsumedY, recyclerView.mReusableIntPair, null, 1);
                    // When a nested parent consumed part of the delta, its share is removed, e.g.
                    // dy 65 with the parent taking 20 leaves 45.
                    if (dispatchNestedPreScroll) {
                        unconsumedX -= recyclerView.mReusableIntPair[0];
                        int preConsumedY = recyclerView.mReusableIntPair[1];
                        unconsumedY -= preConsumedY;
                        recyclerView.handleVerticalScroll(preConsumedY);
                    } else {
                        recyclerView.handleVerticalScroll(unconsumedY);
                    }
                    if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                        recyclerView.considerReleasingGlowsOnScroll(unconsumedX, unconsumedY);
                    }
                    int consumedX = 0;
                    int consumedY = 0;
                    // The RecyclerView scrolls itself only when an adapter is set; otherwise the
                    // consumed amounts stay 0 and the whole delta goes on to nested scroll.
                    if (recyclerView.mAdapter != null) {
                        recyclerView.mReusableIntPair[0] = 0;
                        recyclerView.mReusableIntPair[1] = 0;
                        recyclerView.scrollStep(unconsumedX, unconsumedY, recyclerView.mReusableIntPair);
                        consumedX = recyclerView.mReusableIntPair[0];
                        consumedY = recyclerView.mReusableIntPair[1];
                        unconsumedX -= consumedX;
                        unconsumedY -= consumedY;
                        SmoothScroller smoothscroller = recyclerView.mLayout.mSmoothScroller;
                        // A running smooth scroller gets the consumed distance each frame; one
                        // still waiting for its first run is handled after this block instead.
                        if (smoothscroller != null && !smoothscroller.isPendingInitialRun() && smoothscroller.isRunning()) {
                            int itemCount = recyclerView.mState.getItemCount();
                            if (itemCount == 0) {
                                smoothscroller.stop();
                            } else {
                                // Keeps the target inside the data set when items shrink
                                // mid-scroll, e.g. 10 items with target 15 becomes target 9; with
                                // 0 items the smooth scroller is stopped.
                                if (smoothscroller.getTargetPosition() >= itemCount) {
                                    smoothscroller.setTargetPosition(itemCount - 1);
                                }
                                smoothscroller.onAnimation(consumedX, consumedY);
                            }
                        }
                    }
                    // While decorations are present, the view is invalidated every frame so that
                    // they are redrawn at the new positions.
                    if (!recyclerView.mItemDecorations.isEmpty()) {
                        recyclerView.invalidate();
                    }
                    recyclerView.mReusableIntPair[0] = 0;
                    recyclerView.mReusableIntPair[1] = 0;
                    // Reported scroll offsets are zeroed when the nested dispatch returns true,
                    // and also whenever either component is negative.
                    if (recyclerView.dispatchNestedScrollInternal(consumedX, consumedY, unconsumedX, unconsumedY, null, 1, recyclerView.mReusableIntPair)) {
                        recyclerView.mScrollOffset[0] = 0;
                        recyclerView.mScrollOffset[1] = 0;
                    }
                    if (recyclerView.mScrollOffset[0] < 0 || recyclerView.mScrollOffset[1] < 0) {
                        recyclerView.mScrollOffset[0] = 0;
                        recyclerView.mScrollOffset[1] = 0;
                    }
                    // The pair now holds what the nested parent consumed after the scroll, which
                    // reduces the leftover that decides both finishing and glow velocity.
                    unconsumedX -= recyclerView.mReusableIntPair[0];
                    unconsumedY -= recyclerView.mReusableIntPair[1];
                    if (consumedX != 0 || consumedY != 0) {
                        recyclerView.dispatchOnScrolled(consumedX, consumedY);
                    }
                    // Falls back to a plain invalidate when awakenScrollBars returns false, so
                    // that every frame is drawn.
                    if (!recyclerView.awakenScrollBars()) {
                        recyclerView.invalidate();
                    }
                    boolean xIsDone = overscroller.getCurrX() == overscroller.getFinalX();
                    boolean yIsDone = overscroller.getCurrY() == overscroller.getFinalY();
                    // Finishing also covers hitting an edge early: an axis counts as done if it
                    // reached its final coordinate or left distance unconsumed. For example, a
                    // vertical fling stopped at the list end with unconsumedY 40 and no horizontal
                    // motion ends now, even while the scroller still runs.
                    boolean isFinishing = overscroller.isFinished()
                            || ((xIsDone || unconsumedX != 0) && (yIsDone || unconsumedY != 0));
                    SmoothScroller smoothscroller2 = recyclerView.mLayout.mSmoothScroller;
                    boolean pendingInitialRun = smoothscroller2 != null && smoothscroller2.isPendingInitialRun();
                    // Scrolling is done and no smooth scroller is waiting for its first run
                    if (!pendingInitialRun && isFinishing) {
                        // Leftover distance becomes edge-glow velocity with its sign, e.g.
                        // unconsumedY -12 at speed 3000 gives velocityY -3000, and an axis with no
                        // leftover gets 0; this is skipped while mEdgeEffectByDragging is set.
                        if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER && !recyclerView.mEdgeEffectByDragging) {
                            int velocity = (int) overscroller.getCurrVelocity();
                            int velocityX = unconsumedX < 0 ? -velocity : unconsumedX > 0 ? velocity : 0;
                            int velocityY = unconsumedY < 0 ? -velocity : unconsumedY > 0 ? velocity : 0;
                            recyclerView.absorbGlows(velocityX, velocityY);
                        }
                        if (RecyclerView.ALLOW_THREAD_GAP_WORK) {
                            // Resets every prefetch slot to -1 and the count to 0, so no prefetch
                            // request outlives the finished fling.
                            int[] prefetchArray = recyclerView.mPrefetchRegistry.prefetchArray;
                            if (prefetchArray != null) {
                                Arrays.fill(prefetchArray, -1);
                            }
                            recyclerView.mPrefetchRegistry.count = 0;
                        }
                    } else {
                        // Not done yet: because inRunnable is set, this call only marks
                        // rerunRequested, and the gap worker prefetches along the consumed
                        // distance.
                        postOnAnimation();
                        if (recyclerView.mGapWorker != null) {
                            recyclerView.mGapWorker.schedulePrefetch(recyclerView, consumedX, consumedY);
                        }
                    }
                }
                // A smooth scroller waiting for its first run gets a zero-distance step, whether
                // or not the scroller moved this frame.
                SmoothScroller smoothscroller = recyclerView.mLayout.mSmoothScroller;
                if (smoothscroller != null && smoothscroller.isPendingInitialRun()) {
                    smoothscroller.onAnimation(0, 0);
                }
                this.inRunnable = false;
                // Every postOnAnimation request made during this run collapses into one repost
                // here; with no request, the flinger sets scroll state 0 and stops nested scroll
                // of type 1.
                if (this.rerunRequested) {
                    recyclerView.removeCallbacks(this);
                    // Ensures ViewTagStore is initialized before posting
                    WeakHashMap tagMap = ViewTagStore.tagMap;
                    ViewPoster.postOnAnimation(recyclerView, this);
                } else {
                    recyclerView.setScrollState(0);
                    recyclerView.stopNestedScroll(1);
                }
            }
        }

        /**
         * Outside run, any queued callback is removed before posting, so repeated calls leave only
         * one pending frame.
         */
        public void postOnAnimation() {
            if (this.inRunnable) {
                this.rerunRequested = true;
            } else {
                recyclerView.removeCallbacks(this);
                // Ensures ViewTagStore is initialized before posting
                WeakHashMap tagMap = ViewTagStore.tagMap;
                ViewPoster.postOnAnimation(recyclerView, this);
            }

        }

        /**
         * Starts a fling from origin 0,0 with unbounded limits, which is why lastFlingX and
         * lastFlingY restart at 0 for run's deltas. A scroller left with another interpolator by
         * smoothScrollBy is replaced by a quintic one first.
         */
        public void fling(int velocityX, int velocityY) {
            recyclerView.setScrollState(2);
            this.lastFlingY = 0;
            this.lastFlingX = 0;
            if (this.interpolator != RecyclerView.sQuinticInterpolator) {
                this.interpolator = RecyclerView.sQuinticInterpolator;
                this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.sQuinticInterpolator);
            }

            int i = Build.VERSION.SDK_INT;
            // On API 30 and above, the reflective call also passes the RecyclerView's skip-move
            // flag and frame latency.
            if (i >= 30) {
                // hidden_fling is looked up reflectively; a plain fling is used when it is missing
                Method method = ViewReflection.findMethod(OverScroller.class,"hidden_fling",new Class[]{int.class,int.class,boolean.class,float.class});
                if (method != null){
                    ViewReflection.invoke(this.scroller,method,velocityX, velocityY,recyclerView.mIsSkipMoveEvent, recyclerView.mFrameLatency);
                }else {
                    this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                }
            } else {
                this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            }

            this.postOnAnimation();
        }

        /**
         * Scrolls by a fixed distance. A duration of Integer.MIN_VALUE asks for one computed from
         * the distance, and a null interpolator means quintic.
         */
        public void smoothScrollBy(int dx, int dy, Interpolator interpolator, int duration) {

            if (duration == Integer.MIN_VALUE) {
                int absDx = Math.abs(dx);
                int absDy = Math.abs(dy);
                boolean isBiggerX = absDx > absDy;
                // No velocity is known here, so the distance-based duration applies
                int velocity = 0;
                velocity = (int)Math.sqrt(velocity);
                int delta = (int)Math.sqrt((double)(dx * dx + dy * dy));
                int containerSize = isBiggerX ? recyclerView.getWidth() : recyclerView.getHeight();
                int halfScreenSize = containerSize / 2;

                float distanceRatio = Math.min(1.0F, 1.0F * (float) delta / (float) containerSize);
                float distance = (float)halfScreenSize + (float)halfScreenSize * (float)Math.sin((double)((distanceRatio - 0.5F) * 0.47123894F));

                if (velocity > 0) {
                    duration = Math.round(1000.0F * Math.abs(distance / (float)velocity)) * 4;
                } else {
                    // Duration comes from the dominant axis as (distance / container size + 1) *
                    // 300 ms, e.g. dy 540 in a height of 1080 gives 450 ms, and a full screen
                    // gives 600.
                    duration = isBiggerX ? absDx : absDy;
                    duration = (int)(((float) duration / (float) containerSize + 1.0F) * 300.0F);
                }

                // Caps long scrolls at 2000 ms; a distance of six screens would otherwise give
                // 2100. A container size of 0 makes the float division infinite, which casts to
                // Integer.MAX_VALUE and is capped here too.
                duration = Math.min(duration, 2000);
            }

            if (interpolator == null) interpolator = RecyclerView.sQuinticInterpolator;

            // The axis flags come from which deltas are non-zero: dx only gives 1, dy only gives
            // 2, and both give 3.
            recyclerView.startNestedScroll((dx != 0 ? 1 : 0) | (dy != 0 ? 2 : 0), 1);

            // The scroller starts only when the nested pre-scroll dispatch returns false;
            // handleVerticalScroll below is called with dy either way.
            if (!recyclerView.dispatchNestedPreScroll(dx, dy, null, null, 1)) {

                if (interpolator != this.interpolator) {
                    this.interpolator = interpolator;
                    this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
                }


                // startScroll begins at the origin, so the last-frame coordinates restart at 0 for
                // the deltas in run.
                this.lastFlingX = this.lastFlingY = 0;
                recyclerView.setScrollState(2);

                scroller.startScroll(0, 0, dx, dy, duration);

                postOnAnimation();
            }

            recyclerView.handleVerticalScroll(dy);
        }
    }
