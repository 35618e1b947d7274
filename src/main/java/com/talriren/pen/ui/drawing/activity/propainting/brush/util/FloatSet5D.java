/*
 * Five public tip, size and opacity floats, each 0 on a new instance.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class FloatSet5D {
    public float endTipSize;
    public float frontTipSize;
    public float opacity;
    public float size;
    public float tip;
}
