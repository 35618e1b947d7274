package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

/**
 * The id is fixed at creation, while color and the enabled flag can change freely.
 */
public final class ColorChip {
    public boolean enabled;
    public int color;
    public final int colorId;

    public ColorChip(int colorId) {
        this.colorId = colorId;
    }
}
