// Stands in for the pen SDK's SpenDrawLoopSurface: shows the frames the engine draws on the view it serves.
package com.privivik.android.sdk.pen.engine.drawLoop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.View;

public class SpenDrawLoopSurface implements SpenDrawLoopInterface, SurfaceHolder.Callback {
    private int mWidth;
    private int mHeight;
    private boolean mClosed;

    @Override
    public long getMsgQueueHandle() {
        return 0;
    }

    @Override
    public int getRendererType() {
        return 0;
    }

    @Override
    public void setScreenSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** Puts the frame on the view, over whatever the view draws itself. */
    public void present(View view, Bitmap frame) {
        if (mClosed || view == null || frame == null) {
            return;
        }
        if (view.getForeground() instanceof BitmapDrawable && ((BitmapDrawable) view.getForeground()).getBitmap() == frame) {
            view.invalidate();
        } else {
            view.setForeground(new BitmapDrawable(view.getResources(), frame));
        }
    }

    public void close() {
        mClosed = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        setScreenSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
