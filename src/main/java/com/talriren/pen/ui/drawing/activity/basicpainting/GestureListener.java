/*
 * Gesture callbacks shared by three owners, chosen by mode: 0 the painting activity for long
 * press, 1 a GestureTouchListener for list flings, and 2 a ZoomTouchListener for double-tap zoom.
 * Each overridden callback switches on mode and handles its own owner's case by casting the
 * target. All other modes fall back to the SimpleOnGestureListener default. The mode field is not
 * final, so it can change after construction.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talriren.pen.ui.common.BaseSocialFragment;

import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.GestureTouchListener;
import mention.text.ZoomPanController;
import mention.text.ZoomTouchListener;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public int mode;
    public final Object target;

    /**
     * Defaults to mode 1, the list fling handling.
     */
    public GestureListener(GestureTouchListener gestureTouchListener) {
        this(gestureTouchListener, 1);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            case 2:
                ZoomTouchListener zoomTouchListener = (ZoomTouchListener) this.target;
                ZoomPanController zoomPanController = zoomTouchListener.zoomController;
                // A double tap toggles zoom. Above 1.0 it resets to scale 1 with no translation;
                // otherwise, with pointerMode 0, it doubles the scale around the tap point. At
                // scale 1 with another pointerMode nothing changes, yet the tap is still reported
                // as handled.
                if (zoomPanController.scale > 1.0f) {
                    zoomPanController.scale = 1.0f;
                    zoomPanController.translation = new PointF(0.0f, 0.0f);
                    zoomPanController.applyTransform();
                } else if (zoomTouchListener.pointerMode == 0) {
                    zoomPanController.zoomBy(2.0d, new PointF(motionEvent.getX(), motionEvent.getY()));
                }
                return true;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                // Returning true on the down event marks the gesture as handled from its first
                // event, so the following move and fling events keep arriving.
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f3, float f7) {
        switch (this.mode) {
            case 1:
                try {
                    float y7 = motionEvent2.getY() - motionEvent.getY();
                    float x3 = motionEvent2.getX() - motionEvent.getX();
                    // The larger of the horizontal and vertical distances decides the direction,
                    // and a tie counts as vertical.
                    if (Math.abs(x3) <= Math.abs(y7)) {
                        // Both the distance and the matching velocity must exceed 100. For
                        // example, a fling 150 down and 40 across at 800 per second is vertical
                        // and passes.
                        if (Math.abs(y7) > 100.0f && Math.abs(f7) > 100.0f) {
                            if (y7 > 0.0f) {
                                ArtworkListAdapter artworkListAdapter = ((GestureTouchListener) this.target).adapter;
                                // The social header expands only when the list is at its top, with
                                // position 0 the first visible item.
                                if (artworkListAdapter.fragment.recyclerView.getFirstVisiblePosition() == 0) {
                                    ((BaseSocialFragment) artworkListAdapter.fragment).socialHeader.expand();
                                }
                                return true;
                            }
                            ((GestureTouchListener) this.target).getClass();
                        }
                    } else if (Math.abs(x3) > 100.0f && Math.abs(f3) > 100.0f) {
                        ((GestureTouchListener) this.target).getClass();
                    }
                    // Every path that does not throw reports the fling as consumed, even when
                    // nothing was done. An exception is printed and reported as not consumed.
                    return true;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return false;
                }
            default:
                return super.onFling(motionEvent, motionEvent2, f3, f7);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity = (SpenBasicPaintingBaseLayoutInitializeActivity) this.target;
                // Long press acts only when tap-and-hold is enabled and the touch is still a tap
                // candidate. isGestureInProgress is then set before the action runs, even when the
                // action does nothing.
                if (spenBasicPaintingBaseLayoutInitializeActivity.isTapAndHoldEnabled && spenBasicPaintingBaseLayoutInitializeActivity.isTapCandidate) {
                    spenBasicPaintingBaseLayoutInitializeActivity.isGestureInProgress = true;
                    int i = spenBasicPaintingBaseLayoutInitializeActivity.tapAndHoldAction;
                    // Action 0 opens the pen popup with argument 5 unless one is already showing,
                    // action 1 clicks the tool toggle, and other values do nothing.
                    if (i == 0) {
                        if (spenBasicPaintingBaseLayoutInitializeActivity.penSettingView.isPopupShowing()) {
                            return;
                        }
                        spenBasicPaintingBaseLayoutInitializeActivity.penSettingView.showPenPopup(5);
                        return;
                    } else if (i == 1) {
                        spenBasicPaintingBaseLayoutInitializeActivity.showToolLayout.performClick();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                ((GestureTouchListener) this.target).getClass();
                return super.onSingleTapUp(motionEvent);
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

    public GestureListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
