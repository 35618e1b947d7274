/*
 * Ties the layout initialize activity to the pen align and drawing layout change listener types.
 * It declares no methods of its own and only keeps the activity reference.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import app.drawing.pen.AlignChangeListener;
import app.drawing.pen.DrawingLayoutChangeListener;

public final class LayoutInitializeListener implements AlignChangeListener, DrawingLayoutChangeListener {
    public final SpenBasicPaintingBaseLayoutInitializeActivity activity;

    public LayoutInitializeListener(SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity) {
        this.activity = spenBasicPaintingBaseLayoutInitializeActivity;
    }
}
