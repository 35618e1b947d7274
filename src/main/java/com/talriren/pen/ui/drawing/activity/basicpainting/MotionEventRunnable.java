/*
 * Carries a touch event to the activity when run: type 0 calls onPenUp and any other value calls
 * onBrushTouch.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.MotionEvent;

public final class MotionEventRunnable implements Runnable {
    public final int type;
    public final SpenBasicPaintingBaseActivity activity;
    /**
     * Held by reference and read only when run() executes, which may be after the touch callback
     * has returned.
     */
    public final MotionEvent event;

    public MotionEventRunnable(SpenBasicPaintingBaseActivity activity, MotionEvent event, int type) {
        this.type = type;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        // BasicPaintingTouchListener passes 1 for its type-2 touches and 0 for all others.
        int i = this.type;
        MotionEvent event = this.event;
        SpenBasicPaintingBaseActivity spenBasicPaintingBaseActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                spenBasicPaintingBaseActivity.onPenUp(event);
                return;
            default:
                int i3 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                spenBasicPaintingBaseActivity.onBrushTouch(event);
                return;
        }
    }
}
