package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Mode and both indices default to 0, the floats to 0 and enabled to false.
 */
public final class BrushParams {
    public int mode;
    public float first;
    public float second;
    public float third;
    public int firstIndex;
    public int secondIndex;
    public boolean enabled;
}
