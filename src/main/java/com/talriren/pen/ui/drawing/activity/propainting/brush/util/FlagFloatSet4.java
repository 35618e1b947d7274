package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Four floats plus a flag. A new instance is disabled with all values at 0.
 */
public final class FlagFloatSet4 {
    public float first;
    public float second;
    public float third;
    public float fourth;
    public boolean enabled;
}
