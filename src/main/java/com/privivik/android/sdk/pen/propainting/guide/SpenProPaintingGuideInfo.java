/*
 * Plain mutable holder for a guide's angle and the rectangle where its angle text sits.
 */
package com.privivik.android.sdk.pen.propainting.guide;

import android.graphics.RectF;

public class SpenProPaintingGuideInfo {
    public int angle;
    public RectF angleTextRect;
}
