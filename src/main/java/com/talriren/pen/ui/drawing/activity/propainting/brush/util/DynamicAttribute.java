/*
 * Plain holder of jitter and speed floats for opacity and size, each starting at 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class DynamicAttribute {
    public float jitterOpacity;
    public float jitterSize;
    public float speedOpacity;
    public float speedSize;
}
