package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * The pen taper group of a saved brush: six floats and the tip animation flag, all 0 or false
 * on a new instance.
 */
public final class FlagFloatSet6 {
    public float endTipSize;
    public float frontTipSize;
    public float opacity;
    public float pressure;
    public float size;
    public float tip;
    public boolean tipAnimation;
}
