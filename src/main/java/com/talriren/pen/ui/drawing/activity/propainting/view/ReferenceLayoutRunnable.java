/*
 * Re-places the reference panel when run: it passes the same start coordinates to placeInBounds
 * for both the left panel and the first frame. The reference's binding must already be set, or an
 * uninitialized error is thrown.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.widget.LinearLayout;

import app.databinding.DrawingReferenceBinding;
import app.util.Utils2;

public final class ReferenceLayoutRunnable implements Runnable {
    public final DrawingReference reference;
    /**
     * Captured when the task is created and applied later, in run.
     */
    public final float startX;
    public final float startY;

    public ReferenceLayoutRunnable(DrawingReference drawingReference, float f, float f2) {
        this.reference = drawingReference;
        this.startX = f;
        this.startY = f2;
    }

    @Override
    public final void run() {
        int n = DrawingReference.DEFAULT_INDEX;
        DrawingReference drawingReference = this.reference;
        Utils2.checkNotNullParameter(drawingReference, "this$0");
        DrawingReferenceBinding binding = drawingReference.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LinearLayout leftPanel = binding.leftPanel;
        float startX = this.startX;
        float startY = this.startY;
        // The left panel is placed first, then the frame, both with the same coordinates.
        drawingReference.placeInBounds(leftPanel, startX, startY);
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        drawingReference.placeInBounds(binding.firstFrame, startX, startY);
    }
}
