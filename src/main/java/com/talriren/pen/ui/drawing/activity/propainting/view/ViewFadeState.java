/*
 * Mutable state for one view, shared with FadeAnimatorListener, which sets the visible flag; the
 * Rect is created once and reused.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.graphics.Rect;
import android.view.View;

public class ViewFadeState {
    public boolean visible;
    public final View view;
    public final Rect bounds = new Rect();

    public ViewFadeState(View view) {
        this.view = view;
    }

}
