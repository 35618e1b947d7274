// Stands in for the pen SDK's SpenControlStyleInfo: how the selection frame is drawn.
package com.privivik.android.sdk.pen.control;

public class SpenControlStyleInfo {
    public boolean isDashedLineEnabled;
    public float[] dashedLineSegment;
    public int baseColor;
    public int movedColor;
    public int pointBorderColor;
    public int dashedLineColor;
    public int dashedLineBackgroundColor;
    public float rotationHandleSize;
    public float rotationHandleDistance;
}
