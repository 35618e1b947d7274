// Stands in for the pen SDK's SpenPaintingControlInfo: where the selection frame is and how it is turned.
package com.privivik.android.sdk.pen.paintingcore;

import android.graphics.RectF;

public class SpenPaintingControlInfo {
    public RectF controlRect;
    public float angle;
}
