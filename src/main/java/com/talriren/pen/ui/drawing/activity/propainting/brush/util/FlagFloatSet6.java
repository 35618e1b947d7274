package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Same fields as FlagFloatSet7, but the flag is declared last.
 */
public final class FlagFloatSet6 {
    public float first;
    public float second;
    public float third;
    public float fourth;
    public float fifth;
    public float sixth;
    public boolean enabled;
}
