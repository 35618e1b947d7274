/*
 * Drives a native brush that draws motion events into a Bitmap supplied by the caller. The
 * constructor creates the native brush and keeps its handle. Most methods first check that the
 * handle is non-zero, then call the matching private static native_ wrapper. When that wrapper
 * returns false, they report SpenError.getError() through SpenError.ThrowUncheckedException.
 * Drawing needs a Bitmap from setBitmap: with none set, draw, redraw and drawPoint return without
 * drawing, and setCanvasInfo is skipped. close releases the native brush and zeroes the handle,
 * after which the checks reject further calls.
 */
package com.privivik.android.sdk.pen.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.privivik.android.sdk.pen.SpenError;
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class SpenBrush {
    /**
     * Drawing target, set only by setBitmap and cleared when a draw call finds it recycled. While
     * it is null, drawing and setCanvasInfo do nothing.
     */
    private Bitmap mBitmap;
    /**
     * Native brush handle. It is non-zero from construction until close, and 0 is treated as "not
     * loaded" by every checked method.
     */
    private long mNativeHandle = 0;

    /**
     * Each private static native_ method forwards unchanged to the same-named method of
     * SpenBrushNative. The boolean results signal success, and callers turn false into a SpenError
     * report.
     */
    private static boolean native_close(long handle) { return SpenBrushNative.native_close(handle); }

    private static long native_createBrush() { return SpenBrushNative.native_createBrush(); }

    private static boolean native_draw(long handle, SpenMotionEvent spenMotionEvent, RectF rectF, Bitmap bitmap) { return SpenBrushNative.native_draw(handle, spenMotionEvent, rectF, bitmap); }

    private static boolean native_drawPoint(long handle, SpenMotionEvent spenMotionEvent, RectF rectF, Bitmap bitmap) { return SpenBrushNative.native_drawPoint(handle, spenMotionEvent, rectF, bitmap); }

    private static int native_getColor(long handle) { return SpenBrushNative.native_getColor(handle); }

    private static float native_getColorAlphaLevel(long handle) { return SpenBrushNative.native_getColorAlphaLevel(handle); }

    private static float native_getMaxPxSize(long handle) { return SpenBrushNative.native_getMaxPxSize(handle); }

    private static float native_getMinPxSize(long handle) { return SpenBrushNative.native_getMinPxSize(handle); }

    private static int native_getSecondaryColor(long handle) { return SpenBrushNative.native_getSecondaryColor(handle); }

    private static float native_getSizeLevel(long handle) { return SpenBrushNative.native_getSizeLevel(handle); }

    private static boolean native_redraw(long handle, Object[] events, RectF rectF, Bitmap bitmap) { return SpenBrushNative.native_redraw(handle, events, rectF, bitmap); }

    private static boolean native_setBitmap(long handle, Bitmap bitmap) { return SpenBrushNative.native_setBitmap(handle, bitmap); }

    private static boolean native_setBrushAttributeInfo(long handle, SpenSettingBrushAttributeInfo spenSettingBrushAttributeInfo) { return SpenBrushNative.native_setBrushAttributeInfo(handle, spenSettingBrushAttributeInfo); }

    private static boolean native_setCanvasInfo(long handle, float left, float top, float scale, float rotation) { return SpenBrushNative.native_setCanvasInfo(handle, left, top, scale, rotation); }

    private static boolean native_setColor(long handle, int color) { return SpenBrushNative.native_setColor(handle, color); }

    private static boolean native_setColorAlphaLevel(long handle, float alpha) { return SpenBrushNative.native_setColorAlphaLevel(handle, alpha); }

    private static boolean native_setSecondaryColor(long handle, int color) { return SpenBrushNative.native_setSecondaryColor(handle, color); }

    private static boolean native_setSizeLevel(long handle, float size) { return SpenBrushNative.native_setSizeLevel(handle, size); }

    /**
     * The context is only null-checked and is not used otherwise. A zero handle from
     * native_createBrush is reported as IllegalArgumentException rather than
     * IllegalStateException.
     */
    public SpenBrush(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("E_INVALID_ARG : parameter 'context' is null");
        }
        this.mNativeHandle = native_createBrush();
        if (this.mNativeHandle == 0) {
            throw new IllegalArgumentException("E_INVALID_ARG :  nativeHandle' is null");
        }
    }

    /**
     * Returns the raw handle without any check, so it returns 0 after close.
     */
    public long getBrushNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * Native is called only when a bitmap is set and not recycled. Otherwise the values are
     * dropped without error and are not kept, so call setBitmap first and then pass them again.
     * The null test comes first so that isRecycled is never called on null.
     */
    public void setCanvasInfo(float left, float top, float scale, float rotation) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (this.mBitmap != null && !this.mBitmap.isRecycled() && !native_setCanvasInfo(this.mNativeHandle, left, top, scale, rotation)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public void setColor(int color) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (!native_setColor(this.mNativeHandle, color)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public void setBrushAttributeInfo(SpenSettingBrushAttributeInfo info) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (!native_setBrushAttributeInfo(this.mNativeHandle, info)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public int getColor() {
        if (this.mNativeHandle != 0) {
            return native_getColor(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    /**
     * A missing handle is reported through SpenError with a code and message rather than
     * IllegalStateException. Any alpha <= 0 is rejected: 0.0f and -0.2f fail, while 0.5f is passed
     * on. No upper bound is checked here.
     */
    public void setColorAlphaLevel(float alpha) {
        if (this.mNativeHandle == 0) {
            SpenError.ThrowUncheckedException(8, "brush is not loaded");
        } else if (alpha <= 0.0f) {
            SpenError.ThrowUncheckedException(7, "brush alpha is invalid");
        } else if (!native_setColorAlphaLevel(this.mNativeHandle, alpha)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public float getColorAlphaLevel() {
        if (this.mNativeHandle != 0) {
            return native_getColorAlphaLevel(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    public void setSecondaryColor(int color) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (!native_setSecondaryColor(this.mNativeHandle, color)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public int getSecondaryColor() {
        if (this.mNativeHandle != 0) {
            return native_getSecondaryColor(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    /**
     * Uses the same checks as setColorAlphaLevel. Size 0.0f is rejected, 3.0f goes to native, and
     * this side sets no upper limit.
     */
    public void setSizeLevel(float size) {
        if (this.mNativeHandle == 0) {
            SpenError.ThrowUncheckedException(8, "brush is not loaded");
        } else if (size <= 0.0f) {
            SpenError.ThrowUncheckedException(7, "brush size is invalid");
        } else if (!native_setSizeLevel(this.mNativeHandle, size)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    public float getSizeLevel() {
        if (this.mNativeHandle != 0) {
            return native_getSizeLevel(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    public float getMinPxSize() {
        if (this.mNativeHandle != 0) {
            return native_getMinPxSize(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    public float getMaxPxSize() {
        if (this.mNativeHandle != 0) {
            return native_getMaxPxSize(this.mNativeHandle);
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    /**
     * The reference is stored before native_setBitmap, so it is kept even when native reports
     * failure. Passing null only clears the field, with no native call, which turns later draws
     * into no-ops.
     */
    public void setBitmap(Bitmap bitmap) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        }
        this.mBitmap = bitmap;
        if (this.mBitmap != null && !native_setBitmap(this.mNativeHandle, this.mBitmap)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    /**
     * Returns the stored reference, which can be null or a bitmap recycled since it was set. A
     * recycled bitmap is only cleared by a draw call.
     */
    public Bitmap getBitmap() {
        if (this.mNativeHandle != 0) {
            return this.mBitmap;
        }
        throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
    }

    /**
     * Checks run in this order: handle, event, bitmap. A null event throws NullPointerException,
     * and a missing bitmap returns quietly. A recycled bitmap is forgotten and the call returns,
     * so later draws also skip until setBitmap supplies a new one. updatedRect is handed to native
     * without a check.
     */
    public void draw(MotionEvent e, RectF updatedRect) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (e == null) {
            throw new NullPointerException("E_INVALID_STATE : event is null");
        } else if (this.mBitmap == null) {
        } else {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
                return;
            }
            // The Android event is wrapped in a SpenMotionEvent, the type that native_draw takes.
            SpenMotionEvent spenMotionEvent = new SpenMotionEvent(e);
            if (!native_draw(this.mNativeHandle, spenMotionEvent, updatedRect, this.mBitmap)) {
                SpenError.ThrowUncheckedException(SpenError.getError(), toString());
            }
        }
    }

    /**
     * An empty list is rejected the same way as null. Events are wrapped one by one in list order
     * and passed as a single Object array. For example, three MotionEvents become a three-element
     * array redrawn in one native call.
     */
    public void redraw(ArrayList<MotionEvent> e, RectF updatedRect) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (e == null || e.size() == 0) {
            throw new NullPointerException("E_INVALID_STATE : event is null");
        } else if (this.mBitmap == null) {
        } else {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
                return;
            }
            ArrayList<SpenMotionEvent> motionEvents = new ArrayList();
            Iterator it = e.iterator();
            while (it.hasNext()) {
                motionEvents.add(new SpenMotionEvent((MotionEvent) it.next()));
            }
            if (!native_redraw(this.mNativeHandle, motionEvents.toArray(), updatedRect, this.mBitmap)) {
                SpenError.ThrowUncheckedException(SpenError.getError(), toString());
            }
        }
    }

    /**
     * Follows the same check order and bitmap handling as draw, but calls native_drawPoint for a
     * single event.
     */
    public void drawPoint(MotionEvent e, RectF updatedRect) {
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : brush is not loaded");
        } else if (e == null) {
            throw new NullPointerException("E_INVALID_STATE : event is null");
        } else if (this.mBitmap == null) {
        } else {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
                return;
            }
            SpenMotionEvent spenMotionEvent = new SpenMotionEvent(e);
            if (!native_drawPoint(this.mNativeHandle, spenMotionEvent, updatedRect, this.mBitmap)) {
                SpenError.ThrowUncheckedException(SpenError.getError(), toString());
            }
        }
    }

    /**
     * The handle is reset to 0 after closing, so later calls raise the "not loaded" error. The
     * bitmap reference is kept.
     */
    public void close() {
        // A second close throws IllegalStateException, because the first close already set the
        // handle to 0.
        if (this.mNativeHandle == 0) {
            throw new IllegalStateException("E_INVALID_STATE : nativeHandle is 0");
        } else if (!native_close(this.mNativeHandle)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
        // After the handle is zeroed, getters, setters and draw calls throw their "not loaded"
        // errors.
        this.mNativeHandle = 0;
    }
}
