/*
 * Plain holder of five floats for motion filtering, stabilization and stream line, each starting
 * at 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

public final class FloatSet5A {
    public float motionFilteringAmount;
    public float motionFilteringExpression;
    public float stabilizationAmount;
    public float streamLineAmount;
    public float streamLinePressure;
}
