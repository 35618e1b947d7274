package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Mutable holder with public fields; a new instance starts with all four values at 0.
 */
public final class ShapeParams4 {
    public float first;
    public float second;
    public float third;
    public float fourth;
}
