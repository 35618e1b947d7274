package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * Same four-float layout as ColorPressureAttribute, but not interchangeable as a type.
 */
public final class ColorTiltAttribute {
    public float darkness;
    public float hue;
    public float saturation;
    public float secondaryColor;
}
