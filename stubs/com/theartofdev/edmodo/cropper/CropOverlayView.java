// Stands in for the image cropper library's crop overlay: keeps the crop window (in bitmap pixels) and its aspect ratio, and draws the window's frame over the image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropOverlayView extends View {
    /** The maker's fork: whether the window may be resized freely and whether it is shown. */
    public boolean k0 = true;
    public boolean x0 = true;
    final Rect window = new Rect();
    final Matrix imageMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        window.set(left, top, left + width, top + height);
        invalidate();
    }

    /** Sets the window in view coordinates; it is kept in bitmap pixels. */
    public void setCropWindowRect(RectF rect) {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF mapped = new RectF(rect);
        inverse.mapRect(mapped);
        mapped.round(window);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x0 && !window.isEmpty()) {
            RectF shown = new RectF(window);
            imageMatrix.mapRect(shown);
            canvas.drawRect(shown, paint);
        }
    }
}
