/*
 * Touch handler for basic painting views, chosen by action code. Code 0 blocks touches on the sub
 * menu while it fades, and any other code looks at the event without consuming it.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.MotionEvent;
import android.view.View;

public final class LayoutTouchListener implements View.OnTouchListener {
    public final int action;
    public final SpenBasicPaintingBaseLayoutInitializeActivity activity;

    public LayoutTouchListener(SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity, int i) {
        this.action = i;
        this.activity = spenBasicPaintingBaseLayoutInitializeActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                // Consumes the touch unless the fading flag set by AnimatorStateListener is up, in
                // which case the touch passes on.
                return !this.activity.isSubMenuFading;
            default:
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity = this.activity;
                spenBasicPaintingBaseLayoutInitializeActivity.getClass();
                if (motionEvent == null || motionEvent.getAction() == 0) {
                    return false;
                }
                motionEvent.getAction();
                return false;
        }
    }
}
