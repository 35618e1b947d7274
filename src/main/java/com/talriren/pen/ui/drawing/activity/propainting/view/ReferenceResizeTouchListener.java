/*
 * Lets the user resize a DrawingReference's panel by dragging its bottom-left or bottom-right
 * corner. A down event near one of those corners picks the resize mode and records the starting
 * pointer position and panel geometry. Move events resize a separate outline frame from those
 * values, clamped by the owner; release copies the outline's size and clamped position onto the
 * panel, while cancel drops the outline without applying it. resizeMode is shared across events: 0
 * means no resize is in progress, and later events then return false so other handlers get the
 * touch.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;

import app.databinding.DrawingReferenceBinding;
import app.util.Utils2;

public final class ReferenceResizeTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the first touch, so moving the frame does not shift the reference
     * point.
     */
    public float startRawX;
    /**
     * 0 idle, 1 dragging the bottom-left corner, 2 dragging the bottom-right corner.
     */
    public int resizeMode;
    public int startWidth;
    public int startHeight;
    public float startViewX;
    public float startRawY;
    public final DrawingReference owner;

    public ReferenceResizeTouchListener(DrawingReference reference) {
        this.owner = reference;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Utils2.checkNotNullParameter(v, "v");
        Utils2.checkNotNullParameter(event, "event");
        // Events whose acting pointer is not id 0 are declined, so a second finger cannot start,
        // drive or end a resize.
        if (event.getPointerId(event.getActionIndex()) != 0) return false;
        // Masking with 255 (MotionEvent.ACTION_MASK) drops the pointer index, so pointer-up
        // compares as 6.
        final int action = event.getAction() & 255;
        final DrawingReference drawingReference = owner;
        switch (action) {
            case 0:
                DrawingReferenceBinding binding = drawingReference.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                float y = binding.leftPanel.getY();
                DrawingReferenceBinding binding2 = drawingReference.binding;
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                float y2 = event.getY();
                View view = binding2.leftPanel;
                // f is the panel's bottom edge moved up by cornerInset. The touch must lie within
                // margin of f vertically and within margin of a corner point inset by cornerInset
                // horizontally; panel y 100, height 300, cornerInset 20 and margin 30 give f 380,
                // so touch y strictly between 350 and 410 qualifies.
                float f = (y + view.getHeight()) - drawingReference.cornerInset;
                // Touch near the bottom edge: bottom-left corner resizes leftwards, bottom-right rightwards
                if (Math.abs(f - y2) < drawingReference.margin) {
                    if (Math.abs((view.getX() + drawingReference.cornerInset) - event.getX()) < drawingReference.margin) {
                        resizeMode = 1;
                    } else if (Math.abs(((view.getX() + view.getWidth()) - drawingReference.cornerInset) - event.getX()) < drawingReference.margin) {
                        resizeMode = 2;
                    }
                }
                // With no corner hit, the down event is declined.
                if (resizeMode == 0) return false;
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                if (binding2.ringContainer.getVisibility() == View.VISIBLE) {
                    // An open eyedropper ring is closed before resizing starts.
                    drawingReference.hideControlsAndEyedropper();
                }
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                startWidth = binding2.leftPanel.getWidth();
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                startHeight = binding2.leftPanel.getHeight();
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // Width, height and X are captured once here; every move computes from them rather
                // than from the frame's changing size.
                startViewX = binding2.leftPanel.getX();
                return true;
            case 1:
            // Pointer-up counts as release only for pointer id 0, because of the pointer check at
            // the top.
            case 6:
                if (resizeMode == 0) return false;
                resizeMode = 0;
                DrawingReferenceBinding binding3 = drawingReference.binding;
                if (binding3 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding3.firstFrame.setVisibility(View.GONE);
                DrawingReferenceBinding binding4 = drawingReference.binding;
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding4.zoomFrame.setVisibility(View.VISIBLE);
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // The outline's laid-out size becomes the panel's size, then its X is clamped and
                // given to both outline and panel so they stay aligned.
                binding4.leftPanel.getLayoutParams().width = binding4.firstFrame.getWidth();
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding4.leftPanel.getLayoutParams().height = binding4.firstFrame.getHeight();
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding4.leftPanel.requestLayout();
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                FrameLayout frameLayout = binding4.firstFrame;
                float f2 = frameLayout.getX();
                float f3 = drawingReference.clampX(frameLayout, f2);
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding4.leftPanel.setX(f3);
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding4.firstFrame.setX(f3);
                if (binding4 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // FIT_CENTER fits the image to the new panel size.
                binding4.zoomableImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return true;
            case 2:
                if (resizeMode == 0) return false;
                DrawingReferenceBinding binding5 = drawingReference.binding;
                if (binding5 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // During a drag the outline frame is shown and the zoom frame and buttons are
                // hidden; release and cancel bring the zoom frame back.
                binding5.firstFrame.setVisibility(View.VISIBLE);
                DrawingReferenceBinding binding6 = drawingReference.binding;
                if (binding6 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding6.zoomFrame.setVisibility(View.INVISIBLE);
                drawingReference.hideButtons();
                int i = resizeMode;
                if (i == 2) {
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    // Right corner: the size grows with the pointer; startWidth 400, startRawX
                    // 1000 and rawX 1100 give 500 before clampWidth. Height follows this rule in
                    // both modes.
                    int rawX = (int) (event.getRawX() + (float) startWidth - startRawX);
                    binding6.firstFrame.getLayoutParams().width = drawingReference.clampWidth(rawX);
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    int rawY = (int) (event.getRawY() + (float) startHeight - startRawY);
                    binding6.firstFrame.getLayoutParams().height = drawingReference.clampHeight(rawY);
                } else if (i == 1) {
                    // Left corner: moving left widens the frame; startWidth 400, startRawX 1000
                    // and rawX 950 give 450.
                    int rawX2 = (int) ((((float) startWidth) + startRawX) - event.getRawX());
                    int clampWidth = drawingReference.clampWidth(rawX2);
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding6.firstFrame.getLayoutParams().width = clampWidth;
                    int i2 = clampWidth - startWidth;
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    // X moves left by the width gained after clamping, 50 in the example, so the
                    // right edge stays where it started even when the clamp limits the width.
                    binding6.firstFrame.setX(startViewX - ((float) i2));
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding6.firstFrame.getLayoutParams().height = drawingReference.clampHeight((int) (event.getRawY() + (float) startHeight - startRawY));
                }
                if (binding6 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // getWidth and getHeight report the last layout, not the layout params just set,
                // so the red background appears only after a layout pass has already placed the
                // outline at minSize in both directions.
                if (binding6.firstFrame.getWidth() == drawingReference.minSize && binding6.firstFrame.getHeight() == drawingReference.minSize) {
                    binding6.firstFrame.setBackgroundResource(R.drawable.drawing_reference_resize_red_bg);
                } else {
                    if (binding6 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding6.firstFrame.setBackgroundResource(R.drawable.drawing_reference_resize_blue_bg);
                }
                if (binding6 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding6.firstFrame.requestLayout();
                return true;
            case 3:
                // Cancel resets the mode and hides the outline without copying its size, so the
                // panel keeps the size it had before the drag.
                if (resizeMode == 0) return false;
                resizeMode = 0;
                DrawingReferenceBinding binding7 = drawingReference.binding;
                if (binding7 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding7.firstFrame.setVisibility(View.GONE);
                binding7.zoomFrame.setVisibility(View.VISIBLE);
                return true;
            default:
                return false;
        }
    }
}
