// Stands in for the pen SDK's native side of SpenPaintingPositioner: scale and translation kept by the Java painting engine.
package com.privivik.android.sdk.pen.paintingcore;

import android.graphics.PointF;
import android.graphics.RectF;

import com.privivik.android.sdk.pen.engine.core.SpenNativePositioner;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

final class SpenPaintingPositionerNative {
    private SpenPaintingPositionerNative() {
    }

    private static SpenNativePositioner p(long handle) {
        return SpenNativeRuntime.get(handle);
    }

    static void Native_init(long handle, SpenPaintingPositioner positioner) {
        p(handle).setListener(positioner);
    }

    static void Native_close(long handle) {
        SpenNativePositioner p = p(handle);
        if (p != null) {
            p.setListener(null);
        }
        SpenNativeRuntime.remove(handle);
    }

    static PointF Native_convertContentPointIntoViewPoint(long handle, PointF point) {
        return p(handle).contentToView(point.x, point.y);
    }

    static RectF Native_convertContentRectIntoViewRect(long handle, RectF rect) {
        return p(handle).contentToView(rect);
    }

    static PointF Native_convertViewPointIntoContentPoint(long handle, PointF point) {
        return p(handle).viewToContent(point.x, point.y);
    }

    static RectF Native_convertViewRectIntoContentRect(long handle, RectF rect) {
        return p(handle).viewToContent(rect);
    }

    static float Native_getContentScale(long handle) {
        return p(handle).getContentScale();
    }

    static int Native_getContentScaleMode(long handle) {
        return p(handle).getContentScaleMode();
    }

    static float Native_getMaxScale(long handle) {
        return p(handle).getMaxScale();
    }

    static float Native_getMinScale(long handle) {
        return p(handle).getMinScale();
    }

    static float Native_getRotation(long handle) {
        return p(handle).getRotation();
    }

    static float Native_getScale(long handle) {
        return p(handle).getScale();
    }

    static PointF Native_getTranslation(long handle) {
        return p(handle).getTranslation();
    }

    static boolean Native_isPinContentEnabled(long handle) {
        return p(handle).isPinContentEnabled();
    }

    static void Native_lockRotation(long handle) {
        p(handle).lock(false, false, true, true);
    }

    static void Native_lockScale(long handle) {
        p(handle).lock(false, true, false, true);
    }

    static void Native_lockTranslation(long handle) {
        p(handle).lock(true, false, false, true);
    }

    static void Native_unlockRotation(long handle) {
        p(handle).lock(false, false, true, false);
    }

    static void Native_unlockScale(long handle) {
        p(handle).lock(false, true, false, false);
    }

    static void Native_unlockTranslation(long handle) {
        p(handle).lock(true, false, false, false);
    }

    static void Native_resetPosition(long handle) {
        p(handle).resetPosition();
    }

    static void Native_rotate(long handle, float degree, float fX, float fY) {
        p(handle).setRotation(p(handle).getRotation() + degree);
    }

    static void Native_setRotation(long handle, float degree, float fX, float fY) {
        p(handle).setRotation(degree);
    }

    static void Native_scale(long handle, float scale, float fX, float fY) {
        p(handle).scale(scale, fX, fY);
    }

    static void Native_setScale(long handle, float scale, float fX, float fY) {
        p(handle).setScale(scale, fX, fY);
    }

    static void Native_setContentScaleMode(long handle, int mode) {
        p(handle).setContentScaleMode(mode);
    }

    static void Native_setContentSize(long handle, int width, int height) {
        p(handle).setContentSize(width, height);
    }

    static void Native_setMaxScale(long handle, float maxScale) {
        p(handle).setMaxScale(maxScale);
    }

    static void Native_setMinScale(long handle, float minScale) {
        p(handle).setMinScale(minScale);
    }

    static void Native_setPinContentEnabled(long handle, boolean enabled) {
        p(handle).setPinContentEnabled(enabled);
    }

    static void Native_setTranslation(long handle, float x, float y) {
        p(handle).setTranslation(x, y);
    }

    static void Native_setViewSize(long handle, int width, int height) {
        p(handle).setViewSize(width, height);
    }

    static void Native_translate(long handle, float dX, float dY) {
        p(handle).translate(dX, dY);
    }
}
