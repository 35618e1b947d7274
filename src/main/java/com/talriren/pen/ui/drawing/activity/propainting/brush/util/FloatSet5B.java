package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Same five-float layout as FloatSet5A, yet a distinct, non-interchangeable type.
 */
public final class FloatSet5B {
    public float first;
    public float second;
    public float third;
    public float fourth;
    public float fifth;
}
