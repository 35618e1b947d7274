package com.talriren.pen.ui.drawing.activity.propainting.common;

public final class DrawingStateHolder {
    /**
     * Holds only a fixed reference to its owner and no other state.
     */
    public final PaintActivityHelper owner;

    public DrawingStateHolder(PaintActivityHelper owner) {
        this.owner = owner;
    }
}
