package com.privivik.android.sdk.pen.setting.colorspoid;

import android.view.View;

import com.talriren.pen.ui.post.BasePostFragment;

import mention.text.ZoomPanController;

/**
 * The screens' layout-change listeners, in one class; kind picks the target. 1 the post screen
 * lays its artwork thumbnails out again for the section's new width, 2 a zoomed image keeps its
 * pan and scale inside the resized view.
 */
public final class ColorSpoidLayoutListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public ColorSpoidLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.kind == 1) {
            ((BasePostFragment) this.target).updateArtworkPadding();
        } else {
            ((ZoomPanController) this.target).applyTransform();
        }
    }
}
