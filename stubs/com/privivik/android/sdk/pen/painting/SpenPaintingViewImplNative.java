// Stands in for the pen SDK's native side of the painting view: its native methods, handed to the Java painting engine.
package com.privivik.android.sdk.pen.painting;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenPenSound;
import com.privivik.android.sdk.pen.engine.core.SpenNativeControl;
import com.privivik.android.sdk.pen.engine.core.SpenNativeDocument;
import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopInterface;
import com.privivik.android.sdk.pen.engine.pointericon.SpenHoverPointerIcon;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;

final class SpenPaintingViewImplNative {
    private static final int CAPTURE_BACKGROUND_COLOR = 0x10000000;

    private SpenPaintingViewImplNative() {
    }

    private static SpenNativePainting engine(long handle) {
        return SpenNativeRuntime.get(handle);
    }

    static long Native_init(Object impl, SpenDrawLoopInterface drawLoop, long contextHandle,
            SpenHoverPointerIcon hoverPointerIcon, SpenPenSound penSound) {
        return SpenNativeRuntime.put(new SpenNativePainting(impl, (View) SpenNativeRuntime.getField(impl, "mView"), drawLoop));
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

    static long Native_getPositioner(long handle) {
        return SpenNativeRuntime.put(engine(handle).getPositioner());
    }

    static boolean Native_setPaintingDoc(long handle, SpenPaintingDoc doc, boolean isUpdate) {
        engine(handle).setDocument(SpenNativeDocument.of(doc));
        return doc == null || SpenNativeDocument.of(doc) != null;
    }

    static boolean Native_onTouch(long handle, SpenMotionEvent event) {
        return engine(handle).onTouch(event.getMotionEvent());
    }

    static boolean Native_onHover(long handle, SpenMotionEvent event) {
        return false;
    }

    static void Native_onLayout(long handle, boolean changed, int left, int top, int right, int bottom) {
        engine(handle).onLayout(right - left, bottom - top);
    }

    static void Native_commitStroke(long handle) {
        engine(handle).commitStroke();
    }

    static void Native_update(long handle) {
        engine(handle).render();
    }

    static boolean Native_captureLayer(long handle, Bitmap bitmap, int layerId) {
        return engine(handle).captureLayer(bitmap, layerId);
    }

    static boolean Native_capturePage(long handle, Bitmap bitmap, int option) {
        return engine(handle).capturePage(bitmap, (option & CAPTURE_BACKGROUND_COLOR) != 0);
    }

    static boolean Native_captureRect(long handle, Bitmap bitmap, RectF rect) {
        return engine(handle).captureRect(bitmap, rect);
    }

    static boolean Native_clearCurrentLayer(long handle) {
        return engine(handle).clearCurrentLayer();
    }

    static boolean Native_setLayerBitmap(long handle, Bitmap bitmap, int layerId, boolean history) {
        return engine(handle).setLayerBitmap(bitmap, layerId, history);
    }

    static void Native_setLayerMask(long handle, int layerId, Bitmap bitmap, boolean history) {
        engine(handle).setLayerMask(layerId, bitmap);
    }

    static boolean Native_hasLayerMask(long handle, int layerId) {
        return engine(handle).hasLayerMask(layerId);
    }

    static String Native_requestUndoRedoFile(long handle, int type) {
        return engine(handle).requestUndoRedoFile(type);
    }

    static boolean Native_updateUndo(long handle, SpenHistoryUpdateInfo[] infos, int count) {
        engine(handle).render();
        return true;
    }

    static boolean Native_updateRedo(long handle, SpenHistoryUpdateInfo[] infos, int count) {
        engine(handle).render();
        return true;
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

    static boolean Native_setSketchImage(long handle, Bitmap bitmap, int mode, int opacity) {
        engine(handle).setSketchImage(bitmap, opacity);
        return true;
    }

    static boolean Native_selectCurrentLayerContent(long handle) {
        engine(handle).selectCurrentLayerContent();
        return true;
    }

    static boolean Native_setSelectedBitmap(long handle, Bitmap bitmap, RectF rect) {
        return engine(handle).setSelectedBitmap(bitmap, rect);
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

    static boolean Native_requestReadyForSave(long handle) {
        engine(handle).commitStroke();
        return true;
    }

    static boolean Native_startReplay(long handle) {
        return engine(handle).startReplay();
    }

    static boolean Native_pauseReplay(long handle) {
        return engine(handle).pauseReplay();
    }

    static boolean Native_resumeReplay(long handle) {
        return engine(handle).resumeReplay();
    }

    static boolean Native_stopReplay(long handle) {
        return engine(handle).stopReplay();
    }

    static boolean Native_setReplayPosition(long handle, int position) {
        return engine(handle).setReplayPosition(position);
    }

    static boolean Native_setReplaySpeed(long handle, int speed) {
        return engine(handle).setReplaySpeed(speed);
    }

    static int Native_getReplayState(long handle) {
        return engine(handle).getReplayState();
    }

    static int Native_getReplayFrameCount(long handle) {
        return engine(handle).getReplayFrameCount();
    }

    static int Native_getReplayDuration(long handle) {
        return engine(handle).getReplayDuration();
    }

    static int Native_getReplayAnchorBitmapInterval(long handle) {
        return 0;
    }

    static boolean Native_setReplayAnchorBitmapInterval(long handle, int interval) {
        return true;
    }

    static void Native_setReplayAnchorBitmapEnabled(long handle, boolean enabled) {
    }

    static boolean Native_setPaperDepthMap(long handle, Bitmap bitmap) {
        return true;
    }

    static void Native_rasterize(long handle, int layerId) {
    }

    static void Native_setColoringArea(long handle, int[] area) {
    }

    static void Native_setColoringEnabled(long handle, boolean enabled) {
    }

    static void Native_setColoringForegroundEnabled(long handle, boolean enabled) {
    }

    static void Native_setContextMenu(long handle, long contextMenuHandle) {
    }

    static void Native_setControlManager(long handle, long controlManagerHandle) {
        if (controlManagerHandle != 0) {
            ((SpenNativeControl) SpenNativeRuntime.get(controlManagerHandle)).painting = engine(handle);
        }
    }

    static void Native_setFbrDrawPad(long handle, long drawPadHandle) {
    }

    static void Native_setIntersectSelection(long handle, boolean intersect) {
    }

    static void Native_setPredictionType(long handle, int type) {
    }

    static void Native_setScreenOrientation(long handle, int rotation) {
    }

    static void Native_setSelectionType(long handle, int type) {
    }

    static void Native_setStrokeToShapeEnabled(long handle, boolean enabled) {
    }
}
