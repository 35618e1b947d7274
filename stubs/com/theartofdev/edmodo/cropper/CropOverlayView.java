// Stands in for the image cropper library's crop overlay: keeps the crop window (in its handler, in view coordinates, read back in bitmap pixels) and its aspect ratio, draws the window's frame over the image and resizes it with a pinch.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import imagecrop.CropScaleListener;

public class CropOverlayView extends View {
    /** The maker's fork: whether the window may be resized freely and whether it is shown. */
    public boolean k0 = true;
    public boolean x0 = true;
    /** The crop window's handler. */
    public final CropWindowHandler c = new CropWindowHandler();
    /** Maps bitmap pixels to view coordinates. */
    final Matrix imageMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = Math.max(1, aspectRatioY);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** The window in bitmap pixels. */
    Rect getCropWindow() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF mapped = new RectF(c.a);
        inverse.mapRect(mapped);
        Rect window = new Rect();
        mapped.round(window);
        return window;
    }

    /** Sets the window from bitmap pixels. */
    void setCropWindow(Rect window) {
        RectF mapped = new RectF(window);
        imageMatrix.mapRect(mapped);
        c.a.set(mapped);
        invalidate();
    }

    /** A new image mapping; the window keeps the same bitmap pixels. */
    void setImageMatrix(Matrix matrix) {
        Rect window = getCropWindow();
        imageMatrix.set(matrix);
        setCropWindow(window);
    }

    /** The window as large as the image allows, centred, at the fixed ratio when there is one. */
    void resetWindow(int imageWidth, int imageHeight) {
        int width = imageWidth;
        int height = imageHeight;
        if (fixedAspectRatio) {
            if ((long) imageWidth * aspectRatioY > (long) imageHeight * aspectRatioX) {
                width = (int) ((long) imageHeight * aspectRatioX / aspectRatioY);
            } else {
                height = (int) ((long) imageWidth * aspectRatioY / aspectRatioX);
            }
        }
        int left = (imageWidth - width) / 2;
        int top = (imageHeight - height) / 2;
        setCropWindow(new Rect(left, top, left + width, top + height));
    }

    /** Sets the window in view coordinates. */
    public void setCropWindowRect(RectF rect) {
        c.a.set(rect);
        invalidate();
    }

    /**
     * The image's corners (x, y pairs) in view coordinates: the window may reach the image's right
     * and bottom edges, within the view.
     */
    public void g(float[] boundsPoints, int viewWidth, int viewHeight) {
        float right = 0f;
        float bottom = 0f;
        for (int i = 0; i < boundsPoints.length; i += 2) {
            right = Math.max(right, boundsPoints[i]);
            bottom = Math.max(bottom, boundsPoints[i + 1]);
        }
        c.e = Math.min(right, viewWidth);
        c.f = Math.min(bottom, viewHeight);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !k0) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x0 && !c.a.isEmpty()) {
            canvas.drawRect(c.a, paint);
        }
    }
}
