/*
 * A NestedScrollView that owns one SpenRoundClipHelper. The radius setters only store corner
 * values in that helper, and every onDraw hands the canvas to the helper before the normal
 * scroll-view drawing runs, so the stored corners apply on each frame.
 */
package com.privivik.android.sdk.pen.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.privivik.android.sdk.pen.setting.util.SpenRoundClipHelper;

import app.util.Utils2;

import androidx.core.widget.NestedScrollView;

public final class SpenNestedScrollView extends NestedScrollView {

    private final SpenRoundClipHelper mRoundClipHelper = new SpenRoundClipHelper();

    public SpenNestedScrollView(Context context) {
        super(context, null);
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils2.checkNotNullParameter(context, "context");
    }

    public final void setRadius(float corner) {
        mRoundClipHelper.setCorner(corner);
    }

    public final void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRoundClipHelper.setCorner(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Utils2.checkNotNullParameter(canvas, "canvas");
        // This must stay before super.onDraw, because the helper has to get the canvas before the
        // scroll view draws on it.
        mRoundClipHelper.applyRoundClip(canvas);
        super.onDraw(canvas);
    }

    public final void setRadii(float[] radii) {
        Utils2.checkNotNullParameter(radii, "radii");
        mRoundClipHelper.setCornerRadii(radii);
    }
}
