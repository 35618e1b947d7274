package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Five public floats with no behavior; each starts at 0 on construction.
 */
public final class FloatSet5C {
    public float first;
    public float second;
    public float third;
    public float fourth;
    public float fifth;
}
