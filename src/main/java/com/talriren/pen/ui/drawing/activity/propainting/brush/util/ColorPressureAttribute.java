/*
 * Plain holder of four public float fields, each 0 on a new instance.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class ColorPressureAttribute {
    public float darkness;
    public float hue;
    public float saturation;
    public float secondaryColor;
}
