/*
 * Image view that holds zoom state: matrices, touch points, a scale factor and timing. Touches go
 * to a PanelTouchListener built with this view. A static helper measures the distance between two
 * pointers, and a listener can be attached through setListener.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener;

public final class ZoomableImageView extends ImageView {

    public static final int DEFAULT_STATE = 0;
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    public final PointF startPoint = new PointF();
    public final PointF lastPoint = new PointF();
    // Touch handling for this view
    public final PanelTouchListener gestureListener;
    public float scaleFactor = 1f;
    public float[] matrixValues;
    public int mode;
    public long downTime;
    public SnsAuthListener listener;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureListener = new PanelTouchListener(ZoomableImageView.this, 6);
        // The touch listener is installed in the constructor, so touches reach it from the moment
        // the view is created.
        this.setOnTouchListener(gestureListener);
    }

    /**
     * Needs at least two pointers; for points (0,0) and (3,4) it returns 5.
     */
    public static float getPointerDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) (x * x + y * y));
    }

    public final void setListener(SnsAuthListener listener) {
        this.listener = listener;
    }
}
