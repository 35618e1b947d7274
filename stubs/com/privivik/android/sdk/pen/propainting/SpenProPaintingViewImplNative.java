// Stands in for the pen SDK's native side of the pro painting view: its native methods, handed to the Java painting engine.
package com.privivik.android.sdk.pen.propainting;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenPenSound;
import com.privivik.android.sdk.pen.engine.core.SpenNativeControl;
import com.privivik.android.sdk.pen.engine.core.SpenNativeDocument;
import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopInterface;
import com.privivik.android.sdk.pen.engine.pointericon.SpenHoverPointerIcon;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;

final class SpenProPaintingViewImplNative {
    private static final int CAPTURE_BACKGROUND_COLOR = 0x10000000;

    private SpenProPaintingViewImplNative() {
    }

    private static SpenNativePainting engine(long handle) {
        return SpenNativeRuntime.get(handle);
    }

    static long Native_init(Object impl, SpenDrawLoopInterface drawLoop, long contextHandle,
            SpenHoverPointerIcon hoverPointerIcon, SpenPenSound penSound) {
        SpenNativePainting engine = new SpenNativePainting(impl, (View) SpenNativeRuntime.getField(impl, "mView"), drawLoop);
        engine.setCurrentBrushMode(SpenNativePainting.BRUSH_MODE_STROKE);
        return SpenNativeRuntime.put(engine);
    }

    static void Native_finalize(long handle) {
        engine(handle).close();
        SpenNativeRuntime.remove(handle);
    }

    static long Native_getViewCore(long handle) {
        return handle;
    }

    static long Native_getGestureController(long handle) {
        return handle;
    }

    static long Native_getBrushManager(long handle) {
        return handle;
    }

    static long Native_getPositioner(long handle) {
        return SpenNativeRuntime.put(engine(handle).getPositioner());
    }

    static void Native_setProPaintingDoc(long handle, SpenProPaintingDoc doc, boolean optimized) {
        engine(handle).setDocument(SpenNativeDocument.of(doc));
    }

    static boolean Native_onTouch(long handle, SpenMotionEvent event) {
        return engine(handle).onTouch(event.getMotionEvent());
    }

    static boolean Native_onHover(long handle, SpenMotionEvent event) {
        return false;
    }

    static void Native_onLayout(long handle, int left, int top, int right, int bottom, boolean widthChanged, boolean heightChanged) {
        engine(handle).onLayout(right - left, bottom - top);
    }

    static boolean Native_captureLayer(long handle, Bitmap bitmap, int layerIndex) {
        return engine(handle).captureLayer(bitmap, layerIndex);
    }

    static boolean Native_capturePage(long handle, Bitmap bitmap, int captureType) {
        return engine(handle).capturePage(bitmap, (captureType & CAPTURE_BACKGROUND_COLOR) != 0);
    }

    static boolean Native_captureRect(long handle, Bitmap bitmap, RectF rectF) {
        return engine(handle).captureRect(bitmap, rectF);
    }

    static void Native_clearCurrentLayer(long handle) {
        engine(handle).clearCurrentLayer();
    }

    static void Native_flipLayer(long handle, int layer, boolean forceRedraw) {
        engine(handle).flipLayer(layer, false);
    }

    static void Native_setLayerBitmap(long handle, Bitmap bitmap, int layer, boolean forceRedraw) {
        // The pro view writes to the current layer: its caller selects the target layer first.
        SpenNativeDocument doc = engine(handle).getDocument();
        engine(handle).setLayerBitmap(bitmap, doc == null ? -1 : doc.getCurrentLayerId(), true);
    }

    static void Native_setLayerMask(long handle, int layer, Bitmap bitmap, boolean coloringArea) {
        engine(handle).setLayerMask(layer, bitmap);
    }

    static boolean Native_hasLayerMask(long handle, int layer) {
        return engine(handle).hasLayerMask(layer);
    }

    static String Native_requestUndoRedoFile(long handle, int command) {
        return engine(handle).requestUndoRedoFile(command);
    }

    static void Native_updateUndo(long handle, SpenHistoryUpdateInfo[] infos, int count) {
        engine(handle).render();
    }

    static void Native_updateRedo(long handle, SpenHistoryUpdateInfo[] infos, int count) {
        engine(handle).render();
    }

    static int Native_getBlankColor(long handle) {
        return engine(handle).getBlankColor();
    }

    static void Native_setBlankColor(long handle, int color) {
        engine(handle).setBlankColor(color);
    }

    static void Native_setFillColorInfo(long handle, SpenSettingFillColorInfo info) {
        engine(handle).setFillColorInfo(info);
    }

    static void Native_setSketchImage(long handle, Bitmap bitmap, int width, int height) {
        engine(handle).setSketchImage(bitmap, 100);
    }

    static void Native_selectCurrentLayerContent(long handle) {
        engine(handle).selectCurrentLayerContent();
    }

    static void Native_setSelectedBitmap(long handle, Bitmap bitmap, RectF rectF) {
        engine(handle).setSelectedBitmap(bitmap, rectF);
    }

    static Bitmap Native_getSelectedBitmap(long handle) {
        return engine(handle).getSelectedBitmap();
    }

    static boolean Native_isSelectedBitmap(long handle) {
        return engine(handle).isSelectedBitmap();
    }

    static void Native_deleteSelectedBitmap(long handle) {
        engine(handle).deleteSelectedBitmap();
    }

    static void Native_cancelSelectionChange(long handle) {
        engine(handle).deleteSelectedBitmap();
    }

    static RectF Native_getValidRect(long handle, int left, int top, int right, int bottom) {
        return engine(handle).getValidRect(left, top, right, bottom);
    }

    static void Native_requestReadyForSave(long handle) {
        engine(handle).commitStroke();
    }

    static void Native_rasterize(long handle, int layer) {
    }

    static void Native_setColoringForegroundEnabled(long handle, boolean enable) {
    }

    static void Native_setContextMenu(long handle, long contextMenuHandle) {
    }

    static void Native_setControlManager(long handle, long controlManagerHandle) {
        if (controlManagerHandle != 0) {
            ((SpenNativeControl) SpenNativeRuntime.get(controlManagerHandle)).painting = engine(handle);
        }
    }

    static void Native_setFbrDrawPad(long handle, long fbrDrawPadHandle) {
    }

    static void Native_setGuideManager(long handle, long guideManagerHandle) {
    }

    static void Native_setIntersectSelection(long handle, boolean enable) {
    }

    static void Native_setPredictionType(long handle, int predictionType) {
    }

    static void Native_setScreenOrientation(long handle, int rotation) {
    }

    static void Native_setSelectionType(long handle, int selectionType) {
        engine(handle).setSelectionType(selectionType);
    }

    static void Native_setStrokeToShapeEnabled(long handle, boolean enabled) {
    }

    static void Native_setVisibleScreenRect(long handle, int left, int top, int right, int bottom) {
    }

    static void Native_setVisibleViewRect(long handle, int left, int top, int right, int bottom) {
    }
}
