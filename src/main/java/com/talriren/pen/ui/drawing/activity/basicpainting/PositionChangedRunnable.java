/*
 * Carries one float to the activity's onZoomLevelChanged when run.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

public final class PositionChangedRunnable implements Runnable {
    public final SpenBasicPaintingBaseActivity activity;
    /**
     * Despite its name, BasicPaintingTouchListener fills this with the positioner's scale, not a
     * coordinate.
     */
    public final float position;

    public PositionChangedRunnable(SpenBasicPaintingBaseActivity activity, float position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
        this.activity.onZoomLevelChanged(this.position);
    }
}
