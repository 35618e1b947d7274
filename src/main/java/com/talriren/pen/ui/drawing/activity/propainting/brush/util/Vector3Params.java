/*
 * Plain holder of flow, opacity and size floats, all starting at 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class Vector3Params {
    public float flow;
    public float opacity;
    public float size;
}
