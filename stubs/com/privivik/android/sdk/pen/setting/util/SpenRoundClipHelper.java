// Stands in for the pen SDK's SpenRoundClipHelper: clips a view's drawing to a rectangle with round corners.
package com.privivik.android.sdk.pen.setting.util;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class SpenRoundClipHelper {
    private final float[] mRadii = new float[8];

    public void setCorner(float corner) {
        setCorner(corner, corner, corner, corner);
    }

    public void setCorner(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    public void setCornerRadii(float[] radii) {
        System.arraycopy(radii, 0, mRadii, 0, Math.min(radii.length, mRadii.length));
    }

    public void applyRoundClip(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), mRadii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
