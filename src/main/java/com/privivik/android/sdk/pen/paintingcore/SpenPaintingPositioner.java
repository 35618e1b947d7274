/*
 * Wraps a native positioner handle and exposes view-to-content and content-to-view conversions for
 * points and rectangles, plus translation, scale and rotation controls. Every public method
 * forwards to a private static Native_ wrapper, which calls the same-named method on
 * SpenPaintingPositionerNative with the handle stored at construction. The constructor needs a
 * non-zero handle and passes this instance to Native_init together with it. onPositionChanged logs
 * each position it receives and passes it on to the optional listener. close drops the listener
 * and then closes the native side.
 */
package com.privivik.android.sdk.pen.paintingcore;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

public class SpenPaintingPositioner implements SpenIPaintingPositioner {
    private static final String LOG_TAG = "PaintingPositioner";
    /**
     * Native handle, set only by the constructor, which rejects 0. No method reassigns it, so
     * every call passes the same value.
     */
    private long mNativePaintingPositioner = 0;
    /**
     * Optional receiver of position changes. It is null until setPositionChangedListener is
     * called, and close sets it back to null.
     */
    private PositionChangedListener mPositionChangedListener = null;

    /**
     * Each private static Native_ method below forwards its arguments unchanged to the same-named
     * static method of SpenPaintingPositionerNative and returns its result, so the public methods
     * have one place where native calls are made.
     */
    private static void Native_close(long handle) { SpenPaintingPositionerNative.Native_close(handle); }

    private static PointF Native_convertContentPointIntoViewPoint(long handle, PointF pointF) { return SpenPaintingPositionerNative.Native_convertContentPointIntoViewPoint(handle, pointF); }

    private static RectF Native_convertContentRectIntoViewRect(long handle, RectF rectF) { return SpenPaintingPositionerNative.Native_convertContentRectIntoViewRect(handle, rectF); }

    private static PointF Native_convertViewPointIntoContentPoint(long handle, PointF pointF) { return SpenPaintingPositionerNative.Native_convertViewPointIntoContentPoint(handle, pointF); }

    private static RectF Native_convertViewRectIntoContentRect(long handle, RectF rectF) { return SpenPaintingPositionerNative.Native_convertViewRectIntoContentRect(handle, rectF); }

    private static float Native_getContentScale(long handle) { return SpenPaintingPositionerNative.Native_getContentScale(handle); }

    private static int Native_getContentScaleMode(long handle) { return SpenPaintingPositionerNative.Native_getContentScaleMode(handle); }

    private static float Native_getMaxScale(long handle) { return SpenPaintingPositionerNative.Native_getMaxScale(handle); }

    private static float Native_getMinScale(long handle) { return SpenPaintingPositionerNative.Native_getMinScale(handle); }

    private static float Native_getRotation(long handle) { return SpenPaintingPositionerNative.Native_getRotation(handle); }

    private static float Native_getScale(long handle) { return SpenPaintingPositionerNative.Native_getScale(handle); }

    private static PointF Native_getTranslation(long handle) { return SpenPaintingPositionerNative.Native_getTranslation(handle); }

    /**
     * This is the only wrapper that hands a Java object, this instance, to the native side along
     * with the handle.
     */
    private static void Native_init(long handle, SpenPaintingPositioner spenPaintingPositioner) { SpenPaintingPositionerNative.Native_init(handle, spenPaintingPositioner); }

    private static boolean Native_isPinContentEnabled(long handle) { return SpenPaintingPositionerNative.Native_isPinContentEnabled(handle); }

    private static void Native_lockRotation(long handle) { SpenPaintingPositionerNative.Native_lockRotation(handle); }

    private static void Native_lockScale(long handle) { SpenPaintingPositionerNative.Native_lockScale(handle); }

    private static void Native_lockTranslation(long handle) { SpenPaintingPositionerNative.Native_lockTranslation(handle); }

    private static void Native_resetPosition(long handle) { SpenPaintingPositionerNative.Native_resetPosition(handle); }

    private static void Native_rotate(long handle, float degree, float fX, float fY) { SpenPaintingPositionerNative.Native_rotate(handle, degree, fX, fY); }

    private static void Native_scale(long handle, float scale, float fX, float fY) { SpenPaintingPositionerNative.Native_scale(handle, scale, fX, fY); }

    private static void Native_setContentScaleMode(long handle, int mode) { SpenPaintingPositionerNative.Native_setContentScaleMode(handle, mode); }

    private static void Native_setContentSize(long handle, int width, int height) { SpenPaintingPositionerNative.Native_setContentSize(handle, width, height); }

    private static void Native_setMaxScale(long handle, float maxScale) { SpenPaintingPositionerNative.Native_setMaxScale(handle, maxScale); }

    private static void Native_setMinScale(long handle, float minScale) { SpenPaintingPositionerNative.Native_setMinScale(handle, minScale); }

    private static void Native_setPinContentEnabled(long handle, boolean enabled) { SpenPaintingPositionerNative.Native_setPinContentEnabled(handle, enabled); }

    private static void Native_setRotation(long handle, float degree, float fX, float fY) { SpenPaintingPositionerNative.Native_setRotation(handle, degree, fX, fY); }

    private static void Native_setScale(long handle, float scale, float fX, float fY) { SpenPaintingPositionerNative.Native_setScale(handle, scale, fX, fY); }

    private static void Native_setTranslation(long handle, float x, float y) { SpenPaintingPositionerNative.Native_setTranslation(handle, x, y); }

    private static void Native_setViewSize(long handle, int width, int height) { SpenPaintingPositionerNative.Native_setViewSize(handle, width, height); }

    private static void Native_translate(long handle, float dX, float dY) { SpenPaintingPositionerNative.Native_translate(handle, dX, dY); }

    private static void Native_unlockRotation(long handle) { SpenPaintingPositionerNative.Native_unlockRotation(handle); }

    private static void Native_unlockScale(long handle) { SpenPaintingPositionerNative.Native_unlockScale(handle); }

    private static void Native_unlockTranslation(long handle) { SpenPaintingPositionerNative.Native_unlockTranslation(handle); }

    /**
     * A zero handle is rejected with NullPointerException before anything is stored, so an
     * instance never holds 0. The field is assigned before Native_init, so the handle is in place
     * when the object is handed over.
     */
    public SpenPaintingPositioner(long nativePaintingPositioner) {
        if (nativePaintingPositioner == 0) {
            throw new NullPointerException("nativePaintingPositioner is null");
        }
        this.mNativePaintingPositioner = nativePaintingPositioner;
        Native_init(nativePaintingPositioner, this);
    }

    /**
     * Logs the translation, scale and rotation at info level on every call, then passes the same
     * four values to the listener. With no listener, only the log line is written. For example,
     * tX=10, tY=20, scale=1.5, rotation=90 logs "tX=10.0, tY=20.0, scale=1.5, rotation=90.0".
     */
    private void onPositionChanged(float tX, float tY, float scale, float rotation) {
        Log.i(LOG_TAG, "tX=" + tX + ", tY=" + tY + ", scale=" + scale + ", rotation=" + rotation);
        if (this.mPositionChangedListener != null) {
            this.mPositionChangedListener.onPositionChanged(tX, tY, scale, rotation);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding, while logging continues.
     */
    public void setPositionChangedListener(PositionChangedListener listener) {
        this.mPositionChangedListener = listener;
    }

    /**
     * Sends the enum's mValue integer to native. A null mode throws NullPointerException when
     * mValue is read.
     */
    public void setContentScaleMode(ContentScaleMode contentScaleMode) {
        Native_setContentScaleMode(this.mNativePaintingPositioner, contentScaleMode.mValue);
    }

    /**
     * Reads the integer mode from native and turns it back into an enum through
     * ContentScaleMode.valueOf.
     */
    public ContentScaleMode getContentScaleMode() {
        return ContentScaleMode.valueOf(Native_getContentScaleMode(this.mNativePaintingPositioner));
    }

    /**
     * View and content sizes are passed as whole pixels. There is no range check here, so zero or
     * negative sizes reach native as given.
     */
    public void setViewSize(int width, int height) {
        Native_setViewSize(this.mNativePaintingPositioner, width, height);
    }

    public void setContentSize(int width, int height) {
        Native_setContentSize(this.mNativePaintingPositioner, width, height);
    }

    public void setTranslation(float x, float y) {
        Native_setTranslation(this.mNativePaintingPositioner, x, y);
    }

    /**
     * The focal point fX, fY goes to native unchanged alongside the scale. This code does no
     * clamping against getMinScale or getMaxScale.
     */
    public void setScale(float scale, float fX, float fY) {
        Native_setScale(this.mNativePaintingPositioner, scale, fX, fY);
    }

    public void setRotation(float degree, float fX, float fY) {
        Native_setRotation(this.mNativePaintingPositioner, degree, fX, fY);
    }

    /**
     * The limit is only stored on the native side. This code does not compare minScale with the
     * current maximum or the current scale.
     */
    public void setMinScale(float minScale) {
        Native_setMinScale(this.mNativePaintingPositioner, minScale);
    }

    public float getMinScale() {
        return Native_getMinScale(this.mNativePaintingPositioner);
    }

    public void setMaxScale(float maxScale) {
        Native_setMaxScale(this.mNativePaintingPositioner, maxScale);
    }

    public float getMaxScale() {
        return Native_getMaxScale(this.mNativePaintingPositioner);
    }

    public void setPinContentEnabled(boolean isPinContentEnabled) {
        Native_setPinContentEnabled(this.mNativePaintingPositioner, isPinContentEnabled);
    }

    public boolean isPinContentEnabled() {
        return Native_isPinContentEnabled(this.mNativePaintingPositioner);
    }

    public PointF getTranslation() {
        return Native_getTranslation(this.mNativePaintingPositioner);
    }

    public float getScale() {
        return Native_getScale(this.mNativePaintingPositioner);
    }

    public float getRotation() {
        return Native_getRotation(this.mNativePaintingPositioner);
    }

    public float getContentScale() {
        return Native_getContentScale(this.mNativePaintingPositioner);
    }

    /**
     * Lock and unlock calls carry only the handle. This class keeps no record of which locks are
     * set, so any query about them has to go through native.
     */
    public void lockTranslation() {
        Native_lockTranslation(this.mNativePaintingPositioner);
    }

    public void lockScale() {
        Native_lockScale(this.mNativePaintingPositioner);
    }

    public void lockRotation() {
        Native_lockRotation(this.mNativePaintingPositioner);
    }

    public void unlockTranslation() {
        Native_unlockTranslation(this.mNativePaintingPositioner);
    }

    public void unlockScale() {
        Native_unlockScale(this.mNativePaintingPositioner);
    }

    public void unlockRotation() {
        Native_unlockRotation(this.mNativePaintingPositioner);
    }

    /**
     * translate, scale and rotate forward their deltas and focal points exactly as given, with no
     * checks on this side.
     */
    public void translate(float dX, float dY) {
        Native_translate(this.mNativePaintingPositioner, dX, dY);
    }

    public void scale(float scale, float fX, float fY) {
        Native_scale(this.mNativePaintingPositioner, scale, fX, fY);
    }

    public void rotate(float degree, float fX, float fY) {
        Native_rotate(this.mNativePaintingPositioner, degree, fX, fY);
    }

    /**
     * This is one of four conversion methods guarded against a zero handle. With a zero handle it
     * returns a new PointF at (0,0) instead of calling native. viewPoint is not null-checked and
     * reaches native as given.
     */
    public PointF convertViewPointIntoContentPoint(PointF viewPoint) {
        if (this.mNativePaintingPositioner == 0) {
            return new PointF();
        }
        return Native_convertViewPointIntoContentPoint(this.mNativePaintingPositioner, viewPoint);
    }

    public PointF convertContentPointIntoViewPoint(PointF contentPoint) {
        if (this.mNativePaintingPositioner == 0) {
            return new PointF();
        }
        return Native_convertContentPointIntoViewPoint(this.mNativePaintingPositioner, contentPoint);
    }

    /**
     * Uses the same guard as the point conversions and returns an empty RectF with all four edges
     * at 0.
     */
    public RectF convertViewRectIntoContentRect(RectF viewRect) {
        if (this.mNativePaintingPositioner == 0) {
            return new RectF();
        }
        return Native_convertViewRectIntoContentRect(this.mNativePaintingPositioner, viewRect);
    }

    public RectF convertContentRectIntoViewRect(RectF contentRect) {
        if (this.mNativePaintingPositioner == 0) {
            return new RectF();
        }
        return Native_convertContentRectIntoViewRect(this.mNativePaintingPositioner, contentRect);
    }

    public void resetPosition() {
        Native_resetPosition(this.mNativePaintingPositioner);
    }

    /**
     * The listener is cleared before closing, so any onPositionChanged call after this point only
     * logs. Unlike the constructor, close does not check the handle before passing it on.
     */
    public void close() {
        this.mPositionChangedListener = null;
        Native_close(this.mNativePaintingPositioner);
    }
}
