// Stands in for the pen SDK's SpenToolTip: the eraser's tip as a circle of its size.
package com.privivik.android.sdk.pen.engine.pointericon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class SpenToolTip {
    private final float mDensity;

    public SpenToolTip(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public Drawable getDrawableEraserImage(float size) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(Math.max(1, Math.round(mDensity)), Color.GRAY);
        int px = Math.max(1, Math.round(size));
        circle.setSize(px, px);
        return circle;
    }
}
