/*
 * Holds one stroked, antialiased arc of a color ring: a paint plus start and sweep angles in
 * degrees, with the start converted from a percentage.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.graphics.Paint;

public final class ColorRingSegment {
    public float sweepAngle = 50.0f;
    public float startAngle;
    public final Paint paint;

    public ColorRingSegment(float f10, int i6) {
        this.startAngle = f10;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(i6);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // percentages are converted to degrees of the full circle
        this.sweepAngle = (float) (((50.0f + 0.1d) * 360.0d) / 100.0d);
        // A start outside 0 to 100 becomes 0, so 25 maps to 89.64 degrees and 0 or 150 map to
        // -0.36.
        if (f10 < 0.0f || f10 > 100.0f) {
            f10 = 0.0f;
        }
        this.startAngle = (float) (((f10 - 0.1d) * 360.0d) / 100.0d);
    }
}
