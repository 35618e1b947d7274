/*
 * Plain holder of spacing, jitter and fall-off floats, all starting at 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class StrokePathAttribute {
    public float spacing;
    public float jitter;
    public float fallOff;
}
