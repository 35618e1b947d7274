package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

/**
 * The id is fixed at creation, while color and selection can change freely.
 */
public final class ColorChip {
    public boolean selected;
    public int color;
    public final int id;

    public ColorChip(int id) {
        this.id = id;
    }
}
