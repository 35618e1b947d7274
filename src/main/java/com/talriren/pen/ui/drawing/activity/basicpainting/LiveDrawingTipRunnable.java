/*
 * Delayed tasks for the live drawing screen, chosen by action code: 0 shows the palm rejection
 * popup, 1 shows the draw-along tip if needed, and any other code hides that tip.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.View;

public final class LiveDrawingTipRunnable implements Runnable {
    public final int action;
    public final SpenBasicPaintingBaseLiveDrawingActivity activity;

    public LiveDrawingTipRunnable(SpenBasicPaintingBaseLiveDrawingActivity spenBasicPaintingBaseLiveDrawingActivity, int i) {
        this.action = i;
        this.activity = spenBasicPaintingBaseLiveDrawingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.showPalmRejectionPopup();
                return;
            case 1:
                this.activity.showDrawAlongTipIfNeeded();
                return;
            default:
                // GONE frees the tip's layout space; LiveDrawingClickListener posts code 2 four
                // seconds after a pause.
                this.activity.binding.drawAlongTip.setVisibility(View.GONE);
                return;
        }
    }
}
