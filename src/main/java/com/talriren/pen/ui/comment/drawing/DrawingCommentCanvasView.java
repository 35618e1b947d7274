/*
 * Captures freehand strokes on an offscreen white bitmap and shows them with the stroke in
 * progress drawn on top. Touches from the first pointer build a smoothed Path. When the finger
 * lifts, the path is painted into the bitmap through bitmapCanvas and the owning view is marked as
 * drawn. Color, alpha and brush size configure the shared Paint, and stroke width is scaled to the
 * view's width. On state save the bitmap is written as a PNG to a fixed file and reloaded from it
 * on restore, while color, size and alpha travel in the Bundle.
 */
package com.talriren.pen.ui.comment.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.talriren.pen.common.tools.PLog;

import compat.ColorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.prefs.PenLog;
import app.prefs.StoragePaths;

/**
 * Description: This is the canvas for saving drawing
 */

public final class DrawingCommentCanvasView extends View {

    // region Fields

    public float strokeWidth;
    public float brushSize;
    public int alpha;
    public int currentColor;
    /**
     * Id of the pointer that owns the current stroke; -1 means no stroke is in progress.
     */
    public int activePointerId = -1;
    /**
     * Last point added to the path, used both as the curve's control point and for the 4-pixel
     * movement threshold.
     */
    public float lastX;
    public float lastY;
    public Paint paint;
    /**
     * Stroke in progress: onDraw draws it live over the bitmap, and it is reset once committed.
     */
    public Path path;
    public Paint bitmapPaint;
    /**
     * Holds every finished stroke; bitmapCanvas draws into it.
     */
    public Bitmap canvasBitmap;

    public OnDrawingListener onDrawingListener;
    public Canvas bitmapCanvas;
    public ScrollView scrollView;
    // endregion Fields

    // region Constructors
    public DrawingCommentCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 255 is fully opaque. Alpha is reapplied after every color change because Paint.setColor
        // also replaces the alpha.
        alpha = 255;
        paint = new Paint();
        path = new Path();

        if (paint != null) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }
    // endregion Constructors

    // region Public Methods
    public final void setColor(int color) {
        invalidate();
        color = ColorUtils.getColor(getContext(), color);
        currentColor = color;
        if (paint != null) {
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
    }

    public final void setColor(String color) {
        if (color == null) {
            return;
        }

        invalidate();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read.
        currentColor = Color.parseColor(color);
        if (paint != null) {
            paint.setColor(currentColor);
            paint.setAlpha(alpha);
        }
    }

    public final void setAlpha(int alpha) {
        invalidate();
        this.alpha = alpha;
        if (paint != null) {
            paint.setAlpha(alpha);
        }
    }

    public final void setBrushSize(float size) {
        // Maps a 0–100 value onto 5–100: for size 50, 95 * 50 / 100 + 5 = 52.5; since size is a
        // float the fraction is kept.
        brushSize = MAX_BRUSH_SIZE * size / 100 + MIN_BRUSH_SIZE;
        updateStrokeWidth();
        if (paint != null) {
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public final void setOnDrawingListener(OnDrawingListener listener) {
        onDrawingListener = listener;
    }

    public final void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
    // endregion Public Methods

    // region Views Override Methods
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        // Paint settings are pushed again whenever the window regains focus, so the stored color,
        // alpha and width are the ones in effect.
        if (hasWindowFocus) {
            if (paint != null) {
                paint.setColor(currentColor);
                paint.setAlpha(alpha);
                paint.setStrokeWidth(strokeWidth);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // First sizing creates a new bitmap filled white, so saved drawings have an opaque
        // background.
        if (canvasBitmap == null) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (canvasBitmap != null) {
                Canvas initialCanvas = new Canvas(canvasBitmap);
                initialCanvas.drawColor(Color.WHITE);
            }
        } else {
            //Keep and draw previous Canvas drawing
            final Bitmap oldBitmap = canvasBitmap;
            // Later sizings stretch the existing drawing to the new bounds with filtering instead
            // of clearing it.
            canvasBitmap = Bitmap.createScaledBitmap(oldBitmap, w, h, true);
        }

        // Rebuilt every time so committed strokes go into the current bitmap rather than the one
        // replaced above.
        bitmapCanvas = new Canvas(canvasBitmap);

        // The view has a width from here on, so updateStrokeWidth can now produce a value.
        updateStrokeWidth();

        if (paint != null) {
             paint.setColor(currentColor);
            paint.setAlpha(alpha);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(0);
        float y = e.getY(0);

        if (scrollView != null) {
            // Asked on every event so an enclosing ScrollView does not take the gesture and scroll
            // instead of drawing.
            scrollView.requestDisallowInterceptTouchEvent(true);
        }

        switch(e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A new stroke claims the pointer only when none is active, and the path is
                // restarted only for that pointer.
                if (activePointerId == -1) {
                    activePointerId = e.getPointerId(0);
                }

                if (activePointerId == e.getPointerId(0)) {
                    path = new Path();
                    path.moveTo(x, y);

                    lastX = x;
                    lastY = y;

                    invalidate();
                }

                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                if (activePointerId == e.getPointerId(0)) {
                    if (bitmapCanvas != null && path != null && paint != null) {
                        // The closing segment to the last point finishes the curve, which
                        // otherwise ends at the previous midpoint.
                        path.lineTo(lastX, lastY);
                        bitmapCanvas.drawPath(path, paint);

                        // The listener must be a DrawingCommentView, since it is cast to that type
                        // to mark the comment as having a drawing.
                        if (onDrawingListener != null) {
                            ((DrawingCommentView) onDrawingListener).updateDrawnState(true);
                        }

                        path.reset();
                        invalidate();

                        // Cleared only after a commit, so the next ACTION_DOWN can start a stroke.
                        activePointerId = -1;
                    }
                }

                ViewParent parent = getParent();
                if (parent != null) {
                    // Lets ancestors intercept touches again once the finger lifts.
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == e.getPointerId(0)) {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);

                    // Moves under 4 pixels on both axes add no point, which thins out points and
                    // smooths jitter; the view still redraws.
                    if (dx >= 4 || dy >= 4) {
                        if (path != null) {
                            // Curve with the last point as control and the midpoint as end: from
                            // (10, 10) to (20, 14) it ends at (15, 12), so consecutive segments
                            // join smoothly.
                            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        }

                        lastX = x;
                        lastY = y;
                    }

                    invalidate();
                }

                break;
            }
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The live path is painted over the stored bitmap, so the current stroke shows before it
        // is committed.
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            if (path != null && paint != null) {
                canvas.drawBitmap(canvasBitmap, 0f, 0f, bitmapPaint);
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("tag_current_color", currentColor);
        bundle.putFloat("tag_current_size", brushSize);
        bundle.putInt("tag_current_alpha", alpha);
        // The bitmap is not placed in the Bundle; it is written to StoragePaths.drawingFile, which
        // onRestoreInstanceState reads back.
        saveBitmapToFile();

        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {

            Parcelable superState = ((Bundle)state).getParcelable("instanceState");
            super.onRestoreInstanceState(superState);

            String filePath = StoragePaths.drawingFile;
            if (new File(filePath).exists()) {
                Bitmap restoredBitmap = BitmapFactory.decodeFile(filePath);
                if (restoredBitmap != null) {
                    // BitmapFactory returns an immutable bitmap by default, so a mutable ARGB_8888
                    // copy is kept and the decoded one recycled.
                    canvasBitmap = restoredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    restoredBitmap.recycle();

                    invalidate();
                }
            } else {
                // Without the file the canvas keeps its current bitmap; only the paint settings
                // below are restored.
                PenLog.logError(TAG, PLog.LogCategory.UI, "drawing not found " + filePath);
            }

            currentColor = ((Bundle) state).getInt("tag_current_color");
            brushSize = ((Bundle) state).getFloat("tag_current_size");
            alpha = ((Bundle) state).getInt("tag_current_alpha");

            // Recomputes strokeWidth from the restored brushSize; with no width yet it is skipped
            // and onSizeChanged does it later.
            updateStrokeWidth();

            return;
        }
        super.onRestoreInstanceState(state);
    }
    // endregion Views Override Methods

    public final void updateStrokeWidth() {
        if (getWidth() != 0) {
            // Scales brushSize/10 dp by view width against a 600-pixel base: width 1200, brushSize
            // 52.5 and density 2 give 5.25 dp = 10.5 px, times 1200 / 600 = 21 px. Zero width
            // keeps the old value.
            strokeWidth = getWidth() * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, brushSize / 10, getResources().getDisplayMetrics()) / BASIC_CANVAS_SIZE;
        }
    }

    public final Uri saveBitmapToFile() {
        if (canvasBitmap == null) {
            return null;
        }
        final int width = getWidth();
        final int height = getHeight();
        // Returns null with no bitmap, before layout, or when writing fails; otherwise a file Uri
        // for the PNG.
        if (width <= 0 || height <= 0) {
            return null;
        }
        String path = StoragePaths.drawingFile;

        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap map = canvasBitmap;
            // PNG is lossless, so the quality argument of 100 does not change the output.
            map.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return Uri.fromFile(new File(path));
    }

    public final Bitmap getCanvasBitmap() {
        return canvasBitmap;
    }

    public final String getColor() {
        // Transparent yields an empty string; otherwise the hex of the ARGB int, e.g. opaque red
        // 0xFFFF0000 gives "#ffff0000".
        return currentColor == Color.TRANSPARENT? "":  "#" + Integer.toHexString(this.currentColor);
    }

    // region Companion Object
    private static final String TAG = "com.talriren.pen.ui.comment.drawing.DrawingCommentCanvasView";

    /**
     * Reference width against which updateStrokeWidth scales the stroke.
     */
    private static final float BASIC_CANVAS_SIZE = 600.0f;

    private static final int MIN_BRUSH_SIZE = 5;

    private static final int MAX_BRUSH_SIZE = 95;
// endregion Companion Object

}
