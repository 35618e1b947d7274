/*
 * Forwards touches on one recent-color chip of a ColorHistoryFragment, picked by slot index, to a
 * helper only while that chip is enabled, and never consumes the touch.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.MotionEvent;
import android.view.View;

import app.util.Utils2;

public final class ColorChipTouchListener implements View.OnTouchListener {

    public final ColorHistoryFragment owner;
    public final int position;

    public ColorChipTouchListener(ColorHistoryFragment colorHistoryFragment, int position) {
        this.owner = colorHistoryFragment;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultPosition = ColorHistoryFragment.DEFAULT_POSITION;
        ColorHistoryFragment ourInstance = this.owner;
        Utils2.checkNotNullParameter(ourInstance, "this$0");
        // The index is fixed at construction and must lie within the fragment's eight-slot chip
        // array; an empty slot counts as disabled.
        ColorChipView colorChipView = ourInstance.recentColorChips[position];
        boolean enabled = false;
        if (colorChipView != null) {
            enabled = colorChipView.colorChipEnabled;
        }
        if (enabled) {
            raltatia.jvm.internal.r_2.G(view, motionEvent);
        }
        // Returning false leaves the event unconsumed, so the chip's click listener still runs.
        return false;
    }
}
