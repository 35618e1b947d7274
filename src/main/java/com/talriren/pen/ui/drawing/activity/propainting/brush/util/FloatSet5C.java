/*
 * Five public color floats, laid out like FloatSet5B but a distinct type.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class FloatSet5C {
    public float darkness;
    public float hue;
    public float lightness;
    public float saturation;
    public float secondaryColor;
}
