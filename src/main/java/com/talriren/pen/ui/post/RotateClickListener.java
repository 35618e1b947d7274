/*
 * Rotates the full-screen image by 90 degrees, clockwise for mode 0 and counter-clockwise for any
 * other mode, redraws it into loadingImageView, and keeps degree between 0 and 359.
 */
package com.talriren.pen.ui.post;

import android.view.View;

public final class RotateClickListener implements View.OnClickListener {
    public final PostImageFullScreenActivity activity;
    public final int mode;

    public RotateClickListener(PostImageFullScreenActivity activity2, int mode2) {
        this.mode = mode2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        int mode2 = this.mode;
        PostImageFullScreenActivity activity2 = this.activity;
        switch (mode2) {
            case 0:
                activity2.content.rotateClockwise();
                activity2.content.draw(activity2, activity2.binding.loadingImageView);
                activity2.degree = (activity2.degree + 90) % 360;
                return;
            default:
                activity2.content.rotateCounterClockwise();
                activity2.content.draw(activity2, activity2.binding.loadingImageView);
                // Adding 270 instead of subtracting 90 keeps degree non-negative: 0 becomes 270,
                // and 90 becomes 0.
                activity2.degree = (activity2.degree + 270) % 360;
                return;
        }
    }
}
