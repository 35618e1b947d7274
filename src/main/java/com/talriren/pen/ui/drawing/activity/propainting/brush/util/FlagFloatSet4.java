package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * The pen tilt group of a saved brush: four floats plus the size compression flag. A new
 * instance has all values at 0 and the flag off.
 */
public final class FlagFloatSet4 {
    public float degree;
    public float gradation;
    public float opacity;
    public float size;
    public boolean sizeCompression;
}
