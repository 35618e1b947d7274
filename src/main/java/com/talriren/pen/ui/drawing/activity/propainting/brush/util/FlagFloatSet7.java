package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * The flag is declared first, followed by six floats. It defaults to false and the floats to 0.
 */
public final class FlagFloatSet7 {
    public boolean enabled;
    public float first;
    public float second;
    public float third;
    public float fourth;
    public float fifth;
    public float sixth;
}
