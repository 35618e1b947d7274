package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Same four-float layout as ShapeParams4, but not interchangeable as a type.
 */
public final class GrainParams4 {
    public float first;
    public float second;
    public float third;
    public float fourth;
}
