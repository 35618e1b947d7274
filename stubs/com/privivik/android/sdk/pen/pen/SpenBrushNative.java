// Stands in for the pen SDK's native brush: draws a brush's preview strokes with android.graphics.
package com.privivik.android.sdk.pen.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;

final class SpenBrushNative {
    /** What the native brush keeps. */
    private static final class Brush {
        int color = Color.BLACK;
        int secondaryColor = Color.WHITE;
        float alphaLevel = 100;
        float sizeLevel = 10;
        Bitmap bitmap;
        float left;
        float top;
        float scale = 1;
    }

    private SpenBrushNative() {
    }

    private static Brush b(long handle) {
        return SpenNativeRuntime.get(handle);
    }

    static long native_createBrush() {
        return SpenNativeRuntime.put(new Brush());
    }

    static boolean native_close(long handle) {
        SpenNativeRuntime.remove(handle);
        return true;
    }

    private static Paint paint(Brush brush, MotionEvent e, boolean fill) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int alpha = Math.round(Color.alpha(brush.color) * Math.max(0, Math.min(100, brush.alphaLevel)) / 100);
        p.setColor((brush.color & 0xFFFFFF) | (alpha << 24));
        p.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        float size = e.getSize() > 0 ? e.getSize() : brush.sizeLevel;
        p.setStrokeWidth(Math.max(1, size * brush.scale));
        return p;
    }

    private static float x(Brush brush, float x) {
        return brush.left + x * brush.scale;
    }

    private static float y(Brush brush, float y) {
        return brush.top + y * brush.scale;
    }

    static boolean native_draw(long handle, SpenMotionEvent event, RectF rect, Bitmap bitmap) {
        return native_redraw(handle, new Object[] {event}, rect, bitmap);
    }

    static boolean native_drawPoint(long handle, SpenMotionEvent event, RectF rect, Bitmap bitmap) {
        Brush brush = b(handle);
        MotionEvent e = event.getMotionEvent();
        Paint p = paint(brush, e, true);
        float cx = x(brush, e.getX());
        float cy = y(brush, e.getY());
        new Canvas(bitmap).drawCircle(cx, cy, p.getStrokeWidth() / 2, p);
        rect.set(cx, cy, cx, cy);
        rect.inset(-p.getStrokeWidth() / 2, -p.getStrokeWidth() / 2);
        return true;
    }

    static boolean native_redraw(long handle, Object[] events, RectF rect, Bitmap bitmap) {
        Brush brush = b(handle);
        Path path = new Path();
        Paint p = null;
        for (int i = 0; i < events.length; i++) {
            MotionEvent e = ((SpenMotionEvent) events[i]).getMotionEvent();
            if (p == null) {
                p = paint(brush, e, false);
                path.moveTo(x(brush, e.getX()), y(brush, e.getY()));
            } else {
                path.lineTo(x(brush, e.getX()), y(brush, e.getY()));
            }
        }
        if (p != null) {
            new Canvas(bitmap).drawPath(path, p);
            path.computeBounds(rect, true);
        }
        return true;
    }

    static int native_getColor(long handle) {
        return b(handle).color;
    }

    static boolean native_setColor(long handle, int color) {
        b(handle).color = color;
        return true;
    }

    static int native_getSecondaryColor(long handle) {
        return b(handle).secondaryColor;
    }

    static boolean native_setSecondaryColor(long handle, int color) {
        b(handle).secondaryColor = color;
        return true;
    }

    static float native_getColorAlphaLevel(long handle) {
        return b(handle).alphaLevel;
    }

    static boolean native_setColorAlphaLevel(long handle, float alpha) {
        b(handle).alphaLevel = alpha;
        return true;
    }

    static float native_getSizeLevel(long handle) {
        return b(handle).sizeLevel;
    }

    static boolean native_setSizeLevel(long handle, float size) {
        b(handle).sizeLevel = size;
        return true;
    }

    static float native_getMinPxSize(long handle) {
        return 1;
    }

    static float native_getMaxPxSize(long handle) {
        return 100;
    }

    static boolean native_setBitmap(long handle, Bitmap bitmap) {
        b(handle).bitmap = bitmap;
        return true;
    }

    static boolean native_setBrushAttributeInfo(long handle, SpenSettingBrushAttributeInfo info) {
        return info != null;
    }

    static boolean native_setCanvasInfo(long handle, float left, float top, float scale, float rotation) {
        Brush brush = b(handle);
        brush.left = left;
        brush.top = top;
        brush.scale = scale;
        return true;
    }
}
