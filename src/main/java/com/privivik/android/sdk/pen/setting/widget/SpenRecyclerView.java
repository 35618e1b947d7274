/*
 * A RecyclerView that owns one SpenRoundClipHelper. The two setRadius overloads store either one
 * shared corner value or four separate ones in the helper, and each onDraw passes the canvas to
 * the helper before the RecyclerView draws.
 */
package com.privivik.android.sdk.pen.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.privivik.android.sdk.pen.setting.util.SpenRoundClipHelper;

import app.util.Utils2;

import androidx.recyclerview.widget.RecyclerView;

public final class SpenRecyclerView extends RecyclerView {

    private final SpenRoundClipHelper mRoundClipHelper = new SpenRoundClipHelper();

    public SpenRecyclerView(Context context) {
        super(context, null);
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Java requires super to run first, so the context check comes only after the RecyclerView
        // is built.
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // The helper gets the canvas first, so whatever it sets is already in place for the
        // superclass drawing.
        mRoundClipHelper.applyRoundClip(canvas);
        super.onDraw(canvas);
    }
}
