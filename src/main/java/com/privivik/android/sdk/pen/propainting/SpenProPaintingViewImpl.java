/*
 * Connects an Android view to a native painting engine through a single native handle, forwarding
 * input, layout, capture, selection, layer, brush and history calls to the engine. The constructor
 * first builds the display, configuration, context, hover icon and pen sound. It then initializes
 * the native object and wraps the sub-objects it exposes, such as the action table, gesture
 * controller, positioner and brush manager. Finally it hands the native handles of the Java-built
 * control manager, guide manager and context menu to the engine. Touch events pass through a
 * gesture hook, an optional pre-touch listener, the engine, the pen sound and a touch listener. A
 * front-buffer rendering pad can be inserted as a sibling of the view. close() releases everything
 * and resets the handle to 0, which turns the handle-guarded methods into no-ops.
 */
package com.privivik.android.sdk.pen.propainting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.privivik.android.sdk.pen.SpenError;
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenLatencyConfiguration;
import com.privivik.android.sdk.pen.engine.SpenPenSound;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopInterface;
import com.privivik.android.sdk.pen.engine.fbrDrawPad.SpenFbrDrawPadProPainting;
import com.privivik.android.sdk.pen.engine.pointericon.SpenHoverPointerIcon;
import com.privivik.android.sdk.pen.engine.resource.SpenResources;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingPositioner;
import com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager;
import com.privivik.android.sdk.pen.propainting.guide.SpenProPaintingGuideManager;
import com.privivik.android.sdk.pen.util.SpenLogInjector;
import com.privivik.android.sdk.pen.view.SpenConfiguration;
import com.privivik.android.sdk.pen.view.SpenDisplay;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;
import com.privivik.android.sdk.pen.view.context.SpenContext;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenu;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;
import com.privivik.android.sdk.pen.view.gesture.SpenGesture;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;

/**
 * A value of 0 in nativeProPainting means the engine was never created or has been released, and
 * most public methods check it before calling into native code.
 */
class SpenProPaintingViewImpl {
    /**
     * Multiplied by the scroll axis values when the mouse wheel pans: an AXIS_HSCROLL of 1.0 moves
     * the translation x by -5, and an AXIS_VSCROLL of -2.0 moves y by +10.
     */
    private static final float PAN_SCROLL_STEP = 5.0f;
    private static final String TAG = "DrawProPaintingViewImpl";
    /**
     * Added per wheel notch to the current scale when wheel zoom is on: a scale of 1.0 with
     * AXIS_VSCROLL +1 becomes 1.05, and with AXIS_VSCROLL -2 it becomes 0.9.
     */
    private static final float ZOOM_RATIO_STEP = 0.05f;
    private Context mContext;
    private final SpenDrawLoopInterface mDrawLoop;
    private final SpenPaintingGestureController mGestureController;
    private View mView;
    private SpenProPaintingDoc mDocument;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Set by Native_init in constructNativeProPainting and cleared to 0 in close() after
     * Native_finalize.
     */
    private long nativeProPainting = 0;
    private SpenProPaintingActionTable mViewCore = null;
    private SpenDisplay mDisplay = null;
    private SpenConfiguration mConfiguration = null;
    private SpenContext mNativeContext = null;
    private SpenLatencyConfiguration mSpenLatencyConfiguration;
    private SpenHoverPointerIcon mHoverPointer = null;
    private SpenPenSound mPenSound = null;
    private SpenPaintingPositioner mPositioner = null;
    private SpenTouchListener mTouchListener = null;
    private SpenTouchListener mPreTouchListener = null;
    private SpenColorPickerListener mColorPickerListener = null;
    private boolean mMouseWheelZoomEnabled = false;
    /**
     * Latched only on ACTION_DOWN in convertMotionEventPenButtonAction, so it holds for every
     * later event of the same gesture.
     */
    private boolean mIsPenButtonEnabledAtActionDown = false;
    private SpenFbrDrawPadProPainting mFbrDrawPad = null;
    /**
     * When false, requests to enable front-buffer rendering are refused, but disabling still goes
     * through.
     */
    private boolean mIsFbrSupportedFeature = true;
    /**
     * Changes only when the latency configuration reports nonzero prediction support; otherwise it
     * stays false.
     */
    private boolean mIsPredictionEnabled = false;
    /**
     * API level from which onTouchEvent rewrites stylus-button gestures into pen-button actions.
     */
    private static final int U_OS = 34;
    private SpenProPaintingBrushManager mBrushManager = null;
    /**
     * Cached fill color, brush attribute and brush settings returned by the getters; the fill
     * color is stored as a copy, while the two brush objects are stored as the caller's
     * references.
     */
    private SpenSettingFillColorInfo mCurFillColorInfo = new SpenSettingFillColorInfo();
    private SpenSettingBrushAttributeInfo mCurBrushAttributeInfo = new SpenSettingBrushAttributeInfo();
    private SpenSettingBrushInfo mCurBrushInfo = new SpenSettingBrushInfo();
    private SpenPaintingControlManager mControlManager = null;
    private SpenProPaintingGuideManager mGuideManager = null;
    private SpenContextMenu mContextMenu = null;
    /**
     * Read at callback time by the wrapper that setContextMenuListener installs on the context
     * menu.
     */
    private SpenContextMenuListener mContextMenuListener = null;

    /**
     * The order matters: the native handle must exist before the Native_get* calls wrap its
     * sub-objects, and mSpenLatencyConfiguration must be created before the two enable calls at
     * the end, because both of them read it.
     */
    public SpenProPaintingViewImpl(Context context, View view, SpenDrawLoopInterface drawLoop) {
        mContext = context;
        mView = view;
        mDrawLoop = drawLoop;
        SpenResources.setResources(context.getResources());
        // Throws an unchecked error if the engine cannot be created, so the constructor never
        // finishes with a zero handle.
        constructNativeProPainting();
        mViewCore = new SpenProPaintingActionTable(Native_getViewCore(nativeProPainting));
        mGestureController = new SpenPaintingGestureController(Native_getGestureController(nativeProPainting));
        mPositioner = new SpenPaintingPositioner(Native_getPositioner(nativeProPainting));
        mSpenLatencyConfiguration = new SpenLatencyConfiguration(context);
        mBrushManager = new SpenProPaintingBrushManager(Native_getBrushManager(nativeProPainting));
        // The managers and the context menu are created in Java and only their native handles are
        // pushed into the engine; the Java objects are kept so close() can release them.
        mControlManager = new SpenPaintingControlManager();
        Native_setControlManager(nativeProPainting, mControlManager.getNativeHandle());
        mGuideManager = new SpenProPaintingGuideManager();
        Native_setGuideManager(nativeProPainting, mGuideManager.getNativeHandle());
        mContextMenu = new SpenContextMenu(mView);
        Native_setContextMenu(nativeProPainting, mContextMenu.getNativeContextMenu());
        // A pad is created here only when the feature flag, platform and latency configuration
        // allow it; otherwise the call just returns false.
        setFrontBufferRenderingEnabled(true);
        // Sets the native prediction type from the latency configuration; it has no effect when
        // prediction is unsupported.
        setPredictionEnabled(true);
    }

    /**
     * Each Native_* helper forwards its arguments unchanged to SpenProPaintingViewImplNative and
     * does not check the handle; the public callers do that.
     */
    private static void Native_cancelSelectionChange(long handle) { SpenProPaintingViewImplNative.Native_cancelSelectionChange(handle); }

    private static boolean Native_captureLayer(long handle, Bitmap bitmap, int layerIndex) { return SpenProPaintingViewImplNative.Native_captureLayer(handle, bitmap, layerIndex); }

    private static boolean Native_capturePage(long handle, Bitmap bitmap, int captureType) { return SpenProPaintingViewImplNative.Native_capturePage(handle, bitmap, captureType); }

    private static boolean Native_captureRect(long handle, Bitmap bitmap, RectF rectF) { return SpenProPaintingViewImplNative.Native_captureRect(handle, bitmap, rectF); }

    private static void Native_clearCurrentLayer(long handle) { SpenProPaintingViewImplNative.Native_clearCurrentLayer(handle); }

    private static void Native_deleteSelectedBitmap(long handle) { SpenProPaintingViewImplNative.Native_deleteSelectedBitmap(handle); }

    private static void Native_finalize(long handle) { SpenProPaintingViewImplNative.Native_finalize(handle); }

    private static void Native_flipLayer(long handle, int layer, boolean forceRedraw) { SpenProPaintingViewImplNative.Native_flipLayer(handle, layer, forceRedraw); }

    private static int Native_getBlankColor(long handle) { return SpenProPaintingViewImplNative.Native_getBlankColor(handle); }

    private static long Native_getBrushManager(long handle) { return SpenProPaintingViewImplNative.Native_getBrushManager(handle); }

    private static long Native_getGestureController(long handle) { return SpenProPaintingViewImplNative.Native_getGestureController(handle); }

    private static long Native_getPositioner(long handle) { return SpenProPaintingViewImplNative.Native_getPositioner(handle); }

    private static Bitmap Native_getSelectedBitmap(long handle) { return SpenProPaintingViewImplNative.Native_getSelectedBitmap(handle); }

    private static RectF Native_getValidRect(long handle, int left, int top, int right, int bottom) { return SpenProPaintingViewImplNative.Native_getValidRect(handle, left, top, right, bottom); }

    private static long Native_getViewCore(long handle) { return SpenProPaintingViewImplNative.Native_getViewCore(handle); }

    private static boolean Native_hasLayerMask(long handle, int layer) { return SpenProPaintingViewImplNative.Native_hasLayerMask(handle, layer); }

    /**
     * Passes this view, the draw loop, the context handle, the hover icon and the pen sound to the
     * engine. A return value of 0 means failure.
     */
    private static long Native_init(SpenProPaintingViewImpl spenProPaintingViewImpl, SpenDrawLoopInterface spenDrawLoopInterface, long contextHandle, SpenHoverPointerIcon spenHoverPointerIcon, SpenPenSound spenPenSound) { return SpenProPaintingViewImplNative.Native_init(spenProPaintingViewImpl, spenDrawLoopInterface, contextHandle, spenHoverPointerIcon, spenPenSound); }

    private static boolean Native_isSelectedBitmap(long handle) { return SpenProPaintingViewImplNative.Native_isSelectedBitmap(handle); }

    private static boolean Native_onHover(long handle, SpenMotionEvent spenMotionEvent) { return SpenProPaintingViewImplNative.Native_onHover(handle, spenMotionEvent); }

    private static void Native_onLayout(long handle, int left, int top, int right, int bottom, boolean widthChanged, boolean heightChanged) { SpenProPaintingViewImplNative.Native_onLayout(handle, left, top, right, bottom, widthChanged, heightChanged); }

    private static boolean Native_onTouch(long handle, SpenMotionEvent spenMotionEvent) { return SpenProPaintingViewImplNative.Native_onTouch(handle, spenMotionEvent); }

    private static void Native_rasterize(long handle, int layer) { SpenProPaintingViewImplNative.Native_rasterize(handle, layer); }

    private static void Native_requestReadyForSave(long handle) { SpenProPaintingViewImplNative.Native_requestReadyForSave(handle); }

    /**
     * Returns a file path string chosen by the engine for the given undo or redo command.
     */
    private static String Native_requestUndoRedoFile(long handle, int command) { return SpenProPaintingViewImplNative.Native_requestUndoRedoFile(handle, command); }

    private static void Native_selectCurrentLayerContent(long handle) { SpenProPaintingViewImplNative.Native_selectCurrentLayerContent(handle); }

    private static void Native_setBlankColor(long handle, int color) { SpenProPaintingViewImplNative.Native_setBlankColor(handle, color); }

    private static void Native_setColoringForegroundEnabled(long handle, boolean enable) { SpenProPaintingViewImplNative.Native_setColoringForegroundEnabled(handle, enable); }

    private static void Native_setContextMenu(long handle, long contextMenuHandle) { SpenProPaintingViewImplNative.Native_setContextMenu(handle, contextMenuHandle); }

    private static void Native_setControlManager(long handle, long controlManagerHandle) { SpenProPaintingViewImplNative.Native_setControlManager(handle, controlManagerHandle); }

    private static void Native_setFbrDrawPad(long handle, long fbrDrawPadHandle) { SpenProPaintingViewImplNative.Native_setFbrDrawPad(handle, fbrDrawPadHandle); }

    private static void Native_setFillColorInfo(long handle, SpenSettingFillColorInfo spenSettingFillColorInfo) { SpenProPaintingViewImplNative.Native_setFillColorInfo(handle, spenSettingFillColorInfo); }

    private static void Native_setGuideManager(long handle, long guideManagerHandle) { SpenProPaintingViewImplNative.Native_setGuideManager(handle, guideManagerHandle); }

    private static void Native_setIntersectSelection(long handle, boolean enable) { SpenProPaintingViewImplNative.Native_setIntersectSelection(handle, enable); }

    private static void Native_setLayerBitmap(long handle, Bitmap bitmap, int layer, boolean forceRedraw) { SpenProPaintingViewImplNative.Native_setLayerBitmap(handle, bitmap, layer, forceRedraw); }

    private static void Native_setLayerMask(long handle, int layer, Bitmap bitmap, boolean coloringArea) { SpenProPaintingViewImplNative.Native_setLayerMask(handle, layer, bitmap, coloringArea); }

    private static void Native_setPredictionType(long handle, int predictionType) { SpenProPaintingViewImplNative.Native_setPredictionType(handle, predictionType); }

    private static void Native_setProPaintingDoc(long handle, SpenProPaintingDoc spenProPaintingDoc, boolean optimized) { SpenProPaintingViewImplNative.Native_setProPaintingDoc(handle, spenProPaintingDoc, optimized); }

    private static void Native_setScreenOrientation(long handle, int rotation) { SpenProPaintingViewImplNative.Native_setScreenOrientation(handle, rotation); }

    private static void Native_setSelectedBitmap(long handle, Bitmap bitmap, RectF rectF) { SpenProPaintingViewImplNative.Native_setSelectedBitmap(handle, bitmap, rectF); }

    private static void Native_setSelectionType(long handle, int selectionType) { SpenProPaintingViewImplNative.Native_setSelectionType(handle, selectionType); }

    private static void Native_setSketchImage(long handle, Bitmap bitmap, int width, int height) { SpenProPaintingViewImplNative.Native_setSketchImage(handle, bitmap, width, height); }

    private static void Native_setStrokeToShapeEnabled(long handle, boolean enabled) { SpenProPaintingViewImplNative.Native_setStrokeToShapeEnabled(handle, enabled); }

    private static void Native_setVisibleScreenRect(long handle, int left, int top, int right, int bottom) { SpenProPaintingViewImplNative.Native_setVisibleScreenRect(handle, left, top, right, bottom); }

    private static void Native_setVisibleViewRect(long handle, int left, int top, int right, int bottom) { SpenProPaintingViewImplNative.Native_setVisibleViewRect(handle, left, top, right, bottom); }

    /**
     * The count is always the array length, as supplied by updateUndo and updateRedo.
     */
    private static void Native_updateRedo(long handle, SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr, int count) { SpenProPaintingViewImplNative.Native_updateRedo(handle, spenHistoryUpdateInfoArr, count); }

    private static void Native_updateUndo(long handle, SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr, int count) { SpenProPaintingViewImplNative.Native_updateUndo(handle, spenHistoryUpdateInfoArr, count); }

    /**
     * A static accessor so the anonymous wrapper in setContextMenuListener reads the current
     * listener field each time a callback fires.
     */
    public static SpenContextMenuListener getContextMenuListener(SpenProPaintingViewImpl proPainting) {
        return proPainting.mContextMenuListener;
    }

    /**
     * Logs an error and does nothing when the engine is absent.
     */
    public void setStrokeToShapeEnabled(boolean enabled) {
        if (nativeProPainting == 0) {
            Log.e(TAG, "Native canvas is null!");
        } else {
            Native_setStrokeToShapeEnabled(nativeProPainting, enabled);
        }
    }

    /**
     * Inserts the pad as the first child (index 0) of mView's parent, hidden and with
     * media-overlay Z order. It does nothing when there is no pad or the pad is already attached,
     * and it expects mView to have a parent ViewGroup whenever a detached pad exists.
     */
    private void addFBRView() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (mFbrDrawPad != null && mFbrDrawPad.getParent() == null) {
            mFbrDrawPad.setVisibility(View.INVISIBLE);
            mFbrDrawPad.setZOrderMediaOverlay(true);
            parent.addView(mFbrDrawPad, 0);
        }
    }

    /**
     * Detaches the pad from whatever parent it had and re-adds it under mView's current parent, so
     * the pad follows the view when the view is re-parented.
     */
    public void onAttachedToWindow() {
        if (!(mFbrDrawPad == null || mFbrDrawPad.getParent() == null)) {
            ((ViewGroup) mFbrDrawPad.getParent()).removeView(mFbrDrawPad);
        }
        addFBRView();
    }

    /**
     * Teardown order: listeners and managers first, then the pad, then the native engine, then the
     * objects that were passed into Native_init, and finally the view core, the positioner and the
     * view reference.
     */
    public void close() {
        Log.i(TAG, "close");
        mTouchListener = null;
        mPreTouchListener = null;
        mColorPickerListener = null;
        mContextMenu.close();
        mContextMenu = null;
        mControlManager.close();
        mGuideManager.close();
        mSpenLatencyConfiguration.close();
        mSpenLatencyConfiguration = null;
        // This must run before Native_finalize and before mView is cleared: it clears the engine's
        // pad handle only while the handle is still nonzero, and it reads mView.getParent().
        finalizeFbrDrawPad();
        this.mContext = null;
        if (nativeProPainting != 0) {
            Native_finalize(nativeProPainting);
            // After this, every handle-guarded method returns its default value or does nothing.
            nativeProPainting = 0;
        }
        // The hover icon, pen sound, native context, configuration and display were given to
        // Native_init, so they are released only after the engine is finalized.
        mHoverPointer.removeHoveringIcon();
        mHoverPointer.close();
        mPenSound.close();
        mBrushManager = null;
        if (mNativeContext != null) {
            mNativeContext.close();
            mNativeContext = null;
        }
        mConfiguration.close();
        if (mDisplay != null) {
            mDisplay.close();
            mDisplay = null;
        }
        if (mViewCore != null) {
            mViewCore.close();
            mViewCore = null;
        }
        mPositioner.close();
        mPositioner = null;
        mView = null;
    }

    public boolean isFbrDrawPadEnabled() {
        return mFbrDrawPad != null;
    }

    /**
     * Acts only on a changed layout with a nonzero width and height that differs in size from the
     * last one. For example, a first layout of 0,0,1080,1920 sees both sizes change from 0 and
     * updates the draw loop, the engine and the visible rects. A pure move with the same size is
     * ignored even when changed is true.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (nativeProPainting == 0) {
            return;
        }
        Log.i(TAG, "onLayout");
        int width = right - left;
        int height = bottom - top;
        // Zero-sized passes are skipped, so mWidth and mHeight never take 0 from a layout.
        if (width != 0 && height != 0) {
            if (changed) {
                boolean widthChanged;
                boolean heightChanged;
                if (mWidth != width) {
                    widthChanged = true;
                } else {
                    widthChanged = false;
                }
                if (mHeight != height) {
                    heightChanged = true;
                } else {
                    heightChanged = false;
                }
                if (widthChanged || heightChanged) {
                    mWidth = width;
                    mHeight = height;
                    // The draw loop receives the new size before the engine relays out.
                    mDrawLoop.setScreenSize(width, height);
                    Native_onLayout(nativeProPainting, left, top, right, bottom, widthChanged, heightChanged);
                    // Visible rects are recomputed after the engine has handled the new layout.
                    onUpdateVisibleRects();
                }
            }
        }
    }

    /**
     * Handles only pointer-class ACTION_SCROLL events. With wheel zoom on, AXIS_VSCROLL changes
     * the scale around the pointer. Otherwise both axes pan: an AXIS_VSCROLL of -1 with an
     * AXIS_HSCROLL of 0 raises translation y by 5.
     */
    public void onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            String action;
            // The chosen text is used only in the log line below.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                action = "ACTION_SCROLL:Zoom Out = ";
            } else {
                action = "ACTION_SCROLL:Zoom In = ";
            }
            Log.v(TAG, action + event.getAxisValue(MotionEvent.AXIS_VSCROLL));
            if (mMouseWheelZoomEnabled) {
                // The pointer position is passed as the anchor for the new scale.
                mPositioner.setScale((ZOOM_RATIO_STEP * event.getAxisValue(MotionEvent.AXIS_VSCROLL)) + mPositioner.getScale(), event.getX(), event.getY());
                return;
            }
            // Both axis deltas are applied to the returned point, which is then written back
            // through setTranslation.
            PointF point = mPositioner.getTranslation();
            point.x -= PAN_SCROLL_STEP * event.getAxisValue(MotionEvent.AXIS_HSCROLL);
            point.y -= PAN_SCROLL_STEP * event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            mPositioner.setTranslation(point.x, point.y);
        }
    }

    /**
     * Flow: filter, optional pen-button rewrite, tool-type lookup, gesture hook, then either the
     * pre-touch listener consumes the event or the engine, pen sound and touch listener all see
     * it. Any event that reaches the engine returns true, whatever the touch listener answers.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_DOWN with BUTTON_SECONDARY is rejected. Returning false on a down means
        // Android does not deliver the rest of that gesture to this view.
        if (nativeProPainting == 0 || (event.getAction() == 0 && event.getButtonState() == 2)) {
            return false;
        }
        // The rewrite runs before the action is read, so the later checks and listeners see the
        // pen-button actions.
        if (Build.VERSION.SDK_INT >= U_OS) {
            convertMotionEventPenButtonAction(event);
        }
        int action = event.getActionMasked();
        // Pen-button actions use the fixed value 6 instead of the tool type of pointer 0.
        int toolType = 6;
        if (!(action == MotionEventWrapper.ACTION_PEN_DOWN || action == MotionEventWrapper.ACTION_PEN_MOVE || action == MotionEventWrapper.ACTION_PEN_UP || action == MotionEventWrapper.ACTION_PEN_CANCEL)) {
            toolType = event.getToolType(0);
        }
        // Maps the tool type through the view core's action table; the result goes to the pen
        // sound.
        int toolTypeAction = getToolTypeAction(toolType);
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "[JavaGesture] Paint onTouch begin. action=" + action + ", toolType=" + toolType + ", toolTypeAction=" + toolTypeAction);
        // The gesture hook sees every accepted event, even one the pre-touch listener later
        // consumes.
        SpenGesture.onTouchEvent(event, false);
        mView.invalidate(0, 0, 0, 0);
        // The usage log is written only once per pen-button gesture, on its converted down event.
        if (action == MotionEventWrapper.ACTION_PEN_DOWN) {
            SpenLogInjector.insertLog(mContext, "P001", mContext.getPackageName());
        }
        // A true result here consumes the event: the engine, pen sound and touch listener are all
        // skipped for it.
        if (mPreTouchListener != null && mPreTouchListener.onTouch(mView, event)) {
            Log.v(TAG, "[JavaGesture] Paint Performance onPreTouchViewTimeInMillis has consumed action=" + action + ", elapsed=" + (System.currentTimeMillis() - startTime));
            return true;
        } else if (action == 0) {
            int index = 0;
            while (index < event.getHistorySize()) {
                Log.i(TAG, "[JavaGesture] Paint index : " + index + " , down time : " + event.getDownTime() + " , eventTime : " + event.getHistoricalEventTime(index));
                index++;
            }
            Log.i(TAG, "[JavaGesture] Paint down time : " + event.getDownTime() + ", eventTime : " + event.getEventTime());
            SpenMotionEvent spenMotionEvent = new SpenMotionEvent(event);
            // The engine's return value is ignored; consumption is decided by the pre-touch
            // listener alone.
            Native_onTouch(nativeProPainting, spenMotionEvent);
            mPenSound.onTouch(event, toolTypeAction);
            if (mTouchListener != null) {
                mTouchListener.onTouch(mView, event);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            Log.i(TAG, "[JavaGesture] Paint onTouch end. (" + event.getX() + ", " + event.getY() + "), " + "elapsed=" + elapsed + "ms");
            return true;
        } else {
            SpenMotionEvent spenMotionEvent2 = new SpenMotionEvent(event);
            Native_onTouch(nativeProPainting, spenMotionEvent2);
            mPenSound.onTouch(event, toolTypeAction);
            if (mTouchListener != null) {
                mTouchListener.onTouch(mView, event);
            }
            long elapsed2 = System.currentTimeMillis() - startTime;
            Log.i(TAG, "[JavaGesture] Paint onTouch end. (" + event.getX() + ", " + event.getY() + "), " + "elapsed=" + elapsed2 + "ms");
            return true;
        }
    }

    /**
     * Wraps every hover event for the engine and always reports it as consumed. There is no handle
     * check.
     */
    public boolean onHoverEvent(MotionEvent event) {
        SpenMotionEvent spenMotionEvent = new SpenMotionEvent(event);
        // The distance is given to the brush manager before native handles the hover.
        mBrushManager.setHoverDistance(event.getAxisValue(MotionEvent.AXIS_DISTANCE));
        Native_onHover(nativeProPainting, spenMotionEvent);
        return true;
    }

    /**
     * Registers the pen sound when the window gains focus and unregisters it when focus is lost.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mPenSound != null) {
            if (hasWindowFocus) {
                Log.i(TAG, "onWindowFocusChanged() - hasWindowFocus : true");
                mPenSound.registerPenSoundSolution();
                return;
            }
            Log.i(TAG, "onWindowFocusChanged() - hasWindowFocus : false");
            mPenSound.unregisterPenSoundSolution();
        }
    }

    // While the pen button was held at ACTION_DOWN, the gesture is reported with the pen-button actions.
    private void convertMotionEventPenButtonAction(MotionEvent event) {
        // getAction keeps the pointer-index bits, so pointer down and pointer up, like any other
        // unlisted action, fall to default and leave the event unchanged.
        int actionMasked = event.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            boolean penButtonPressed;
            // Any other button state than BUTTON_STYLUS_PRIMARY, including combined
            // buttons, counts as not pressed.
            if (event.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY) {
                penButtonPressed = true;
            } else {
                penButtonPressed = false;
            }
            // Because the flag changes only here, a stroke that began with the stylus button keeps
            // its pen actions even if the button is released mid-stroke. For example, a down with
            // the button becomes ACTION_PEN_DOWN, and a later up without the button still becomes
            // ACTION_PEN_UP. The next plain down resets the flag.
            mIsPenButtonEnabledAtActionDown = penButtonPressed;
        }
        if (mIsPenButtonEnabledAtActionDown) {
            int action;
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    action = MotionEventWrapper.ACTION_PEN_DOWN;
                    break;
                case MotionEvent.ACTION_UP:
                    action = MotionEventWrapper.ACTION_PEN_UP;
                    break;
                case MotionEvent.ACTION_MOVE:
                    action = MotionEventWrapper.ACTION_PEN_MOVE;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    action = MotionEventWrapper.ACTION_PEN_CANCEL;
                    break;
                default:
                    return;
            }
            // Rewrites the caller's event in place, so onTouchEvent and every listener see the
            // converted action.
            event.setAction(action);
        }
    }

    /**
     * Forwards a picked color to the listener, reordering the arguments to color, x, y.
     */
    private void onColorPickerChanged(int x, int y, int color) {
        Log.i(TAG, "onColorPickerChanged color=" + color);
        mColorPickerListener.onColorPicked(color, x, y);
    }

    /**
     * The first rect goes to the engine as the visible view area and the second as the visible
     * screen area. The method relies on the caller having checked the handle, as onLayout does.
     */
    private void onUpdateVisibleRects() {
        Pair<Rect, Rect> pairList = mSpenLatencyConfiguration.getVisibleRects(mView, mDisplay);
        Rect rect = pairList.first;
        Native_setVisibleViewRect(nativeProPainting, rect.left, rect.top, rect.right, rect.bottom);
        Rect rect2 = pairList.second;
        Native_setVisibleScreenRect(nativeProPainting, rect2.left, rect2.top, rect2.right, rect2.bottom);
    }

    /**
     * Builds the engine's dependencies in order: the context needs the display, the configuration,
     * and the draw loop's message queue and renderer type. A zero handle raises unchecked error
     * code 8.
     */
    private void constructNativeProPainting() {
        mDisplay = new SpenDisplay(mContext);
        mConfiguration = new SpenConfiguration(mContext);
        mNativeContext = new SpenContext(mContext, mDrawLoop.getMsgQueueHandle(), mDisplay, mConfiguration, mDrawLoop.getRendererType());
        mHoverPointer = new SpenHoverPointerIcon(mContext, mView);
        mPenSound = new SpenPenSound(mContext);
        nativeProPainting = Native_init(this, mDrawLoop, mNativeContext.getHandle(), mHoverPointer, mPenSound);
        if (nativeProPainting == 0) {
            SpenError.ThrowUncheckedException(8, " : nativeProPainting must not be null");
        }
    }

    /**
     * Delegates to the view core's action table; setToolTypeAction writes the same mapping that
     * onTouchEvent reads.
     */
    public int getToolTypeAction(int toolType) {
        return mViewCore.getToolTypeAction(toolType);
    }

    public void setToolTypeAction(int toolType, int action) {
        mViewCore.setToolTypeAction(toolType, action);
    }

    /**
     * The native handle is set before the pad is attached. If mView has no parent yet, the pad is
     * added later by addFBRView from onAttachedToWindow.
     */
    private void createFbrDrawPad() {
        Log.i(TAG, "createFbrDrawPad");
        // The pad is created from the latency configuration's Chrome OS flag and the pad's default
        // mode.
        mFbrDrawPad = new SpenFbrDrawPadProPainting(mContext, mView, mSpenLatencyConfiguration.isChromeOS(), SpenFbrDrawPadProPainting.DefaultMode);
        Native_setFbrDrawPad(nativeProPainting, mFbrDrawPad.getHandle());
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.addView(mFbrDrawPad, 0);
            mFbrDrawPad.setVisibility(View.INVISIBLE);
            mFbrDrawPad.setZOrderMediaOverlay(true);
        }
        // The latency configuration receives the new pad's hardware information whether or not the
        // pad was attached.
        mSpenLatencyConfiguration.updateHWInfo(mFbrDrawPad);
    }

    /**
     * The engine stops using the pad first, then the pad is removed from the parent only when both
     * are attached, and then it is closed. It reads mView, so it must run while mView is still
     * set.
     */
    private void finalizeFbrDrawPad() {
        if (mFbrDrawPad != null) {
            if (nativeProPainting != 0) {
                Native_setFbrDrawPad(nativeProPainting, 0);
            }
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (!(mFbrDrawPad.getParent() == null || parent == null)) {
                parent.removeView(mFbrDrawPad);
            }
            mFbrDrawPad.close();
            mFbrDrawPad = null;
        }
    }

    public boolean isPredictionEnabled() {
        return mIsPredictionEnabled;
    }

    /**
     * Affects only later enable requests; a pad that already exists is not removed by this flag.
     */
    public void setIsFbrSupportedFeature(boolean isFbrSupportedFeature) {
        mIsFbrSupportedFeature = isFbrSupportedFeature;
    }

    /**
     * Outcomes: an unsupported feature with enable true returns false; Chrome OS returns false
     * even when disabling, without removing a pad; a zero handle returns false; disabling removes
     * the pad and returns true; enabling creates a pad if none exists and support is reported,
     * then returns whether a pad exists. Enabling twice returns true without creating a second
     * pad.
     */
    public boolean setFrontBufferRenderingEnabled(boolean enabled) {
        String reason;
        if (mIsFbrSupportedFeature || !enabled) {
            if (mSpenLatencyConfiguration.isChromeOS()) {
                reason = "setFrontBufferRenderingEnabled false. Temporarily disabled for Chrome OS";
            } else if (nativeProPainting == 0) {
                return false;
            }  else {
                Log.i(TAG, "setFrontBufferRenderingEnabled = " + enabled + ", (mFbrDrawPad == null) = " + (mFbrDrawPad == null) + ", isFBRSupported = " + mSpenLatencyConfiguration.isFrontBufferRenderingSupported());
                if (!enabled) {
                    finalizeFbrDrawPad();
                    return true;
                }
                if (mFbrDrawPad == null && mSpenLatencyConfiguration.isFrontBufferRenderingSupported()) {
                    createFbrDrawPad();
                }
                if (mFbrDrawPad != null) {
                    return true;
                }
                return false;
            }
        } else {
            reason = "setFrontBufferRenderingEnabled false. not supported feature running";
        }
        Log.i(TAG, reason);
        return false;
    }

    public void setTouchListener(SpenTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * A pre-touch listener that returns true keeps events from the engine and the regular touch
     * listener.
     */
    public void setPreTouchListener(SpenTouchListener listener) {
        mPreTouchListener = listener;
    }

    public void setColorPickerListener(SpenColorPickerListener listener) {
        mColorPickerListener = listener;
    }

    /**
     * Switches mouse-wheel scrolling between zooming and panning in onGenericMotionEvent.
     */
    public void setMouseWheelZoomEnabled(boolean enable) {
        mMouseWheelZoomEnabled = enable;
    }

    /**
     * Does nothing after close(), once the context menu has been released.
     */
    public void startActionMode() {
        Log.i(TAG, "startActionMode");
        if (mContextMenu != null) {
            mContextMenu.startActionMode();
        }
    }

    public void stopActionMode() {
        Log.i(TAG, "stopActionMode");
        if (mContextMenu != null) {
            mContextMenu.hideContextMenu();
        }
    }

    /**
     * Stores the listener and installs a fresh wrapper on the menu on each call. The wrapper
     * returns false or does nothing while the stored listener is null.
     */
    public void setContextMenuListener(SpenContextMenuListener listener) {
        mContextMenuListener = listener;
        if (mContextMenu != null) {
            mContextMenu.setContextMenuListener(new SpenContextMenuListener() {

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this) != null && SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this).onActionItemClicked(mode, item);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this) != null && SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this).onCreateActionMode(mode, menu);
                }

                @Override
                public void onCreateContextMenu(ContextMenu menu) {
                    if (SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this) != null) {
                        SpenProPaintingViewImpl.getContextMenuListener(SpenProPaintingViewImpl.this).onCreateContextMenu(menu);
                    }
                }
            });
        }
    }

    public void setToolTipEnabled(boolean enabled) {
        Log.i(TAG, "setToolTipEnabled=" + enabled);
        mHoverPointer.setToolTipEnabled(enabled);
    }

    /**
     * Reports false when there is no hover pointer.
     */
    public boolean isToolTipEnabled() {
        return mHoverPointer != null && mHoverPointer.isToolTipEnabled();
    }

    public void flipLayer(int layer, boolean forceRedraw) {
        if (nativeProPainting != 0) {
            Native_flipLayer(nativeProPainting, layer, forceRedraw);
        }
    }

    /**
     * When the latency configuration reports 0, the request is ignored and the flag stays
     * unchanged. Otherwise the supported type is sent to the engine when enabling, and 0 when
     * disabling. For example, with support 2, enable sends 2 and disable sends 0.
     */
    public void setPredictionEnabled(boolean enable) {
        int nativePrediction;
        int supportPrediction = mSpenLatencyConfiguration.getSupportPrediction();
        if (supportPrediction != 0) {
            mIsPredictionEnabled = enable;
            if (nativeProPainting != 0) {
                if (!enable) {
                    nativePrediction = 0;
                } else {
                    nativePrediction = supportPrediction;
                }
                Native_setPredictionType(nativeProPainting, nativePrediction);
            }
        }
    }

    /**
     * Synchronizes on this view, the same lock that setProPaintingDoc and getPaintingDoc hold.
     */
    public void requestReadyForSave() {
        synchronized (this) {
            if (nativeProPainting != 0) {
                Native_requestReadyForSave(nativeProPainting);
            }
        }
    }

    /**
     * The orientation argument is only logged: the display is refreshed first, and the engine
     * receives the default display's current rotation from the window service.
     */
    public void setScreenOrientation(int orientation) {
        synchronized (this) {
            if (nativeProPainting == 0) {
            } else {
                mDisplay.updateScreenOrientation(mContext);
                Log.i(TAG, "onOrientationChanged, orientation = " + orientation);
                Native_setScreenOrientation(nativeProPainting, ((WindowManager) mContext.getSystemService("window")).getDefaultDisplay().getRotation());
            }
        }
    }

    /**
     * Captures at the full document size, then scales. For example, a 2000x1000 document with
     * scale 0.5 gives 1000x500. With no document the size is 0, so createBitmap throws and the
     * catch raises unchecked error code 2.
     */
    public Bitmap capturePage(float scale, SpenProPaintingType.CaptureType type) {
        if (nativeProPainting == 0) {
            return null;
        }
        try {
            int width = getCanvasWidth();
            int height = getCanvasHeight();
            Bitmap imageCreated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (Native_capturePage(nativeProPainting, imageCreated, type.getValue())) {
                // The scaled dimensions are truncated: a width of 2000 at scale 0.33 becomes 660.
                return Bitmap.createScaledBitmap(imageCreated, (int) (((float) width) * scale), (int) (((float) height) * scale), true);
            }
            return null;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create bitmap");
            SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
        }
        return null;
    }

    /**
     * A scale below 1 shrinks the target before capture, so the engine draws straight into the
     * smaller bitmap. A scale of exactly 1 returns the capture as is. A scale above 1 captures at
     * full size, enlarges the result and recycles the full-size bitmap. For example, 2000x1000 at
     * scale 2 is captured at 2000x1000 and returned as 4000x2000.
     */
    public Bitmap captureLayer(float scale, int layerIndex) {
        if (nativeProPainting == 0) {
            return null;
        }
        try {
            int width = getCanvasWidth();
            int height = getCanvasHeight();
            if (((double) scale) < 1.0d) {
                width = (int) (((float) width) * scale);
                height = (int) (((float) height) * scale);
            }
            Bitmap imageCreated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (Native_captureLayer(nativeProPainting, imageCreated, layerIndex)) {
                if (((double) scale) <= 1.0d) {
                    return imageCreated;
                }
                Bitmap enlargeBitmap = Bitmap.createScaledBitmap(imageCreated, (int) (((float) width) * scale), (int) (((float) height) * scale), true);
                imageCreated.recycle();
                return enlargeBitmap;
            }
            return null;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create bitmap");
            SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
        }
        return null;
    }

    /**
     * Returns null for a missing handle, a null rect or an empty rect. The bitmap size truncates
     * the rect's width and height, so a width of 100.7 gives 100 pixels.
     */
    public Bitmap captureRect(RectF rect) {
        if (nativeProPainting == 0 || rect == null || rect.isEmpty()) {
            return null;
        }
        try {
            Bitmap imageCreated = Bitmap.createBitmap((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
            if (Native_captureRect(nativeProPainting, imageCreated, rect)) {
                return imageCreated;
            }
            return null;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create bitmap w = " + rect.width() + " h = " + rect.height());
            SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
        }
        return null;
    }

    /**
     * Returns 0 when there is no engine or no document; the capture methods rely on this for their
     * bitmap size.
     */
    public int getCanvasWidth() {
        if (nativeProPainting == 0 || mDocument == null) {
            return 0;
        }
        return mDocument.getWidth();
    }

    public int getCanvasHeight() {
        if (nativeProPainting == 0 || mDocument == null) {
            return 0;
        }
        return mDocument.getHeight();
    }

    /**
     * A null document detaches the current one in the engine. A document equal to the current one
     * is ignored, along with its optimized flag. A new document is stored, handed to the engine
     * and followed by pen-sound registration.
     */
    public synchronized void setProPaintingDoc(SpenProPaintingDoc docObj, boolean optimized) {
        if (nativeProPainting == 0) {
            Log.e(TAG, "Native canvas is null!");
        } else if (docObj == null) {
            Log.e(TAG, "setProPaintingDoc is closed");
            Native_setProPaintingDoc(nativeProPainting, null, optimized);
            mDocument = null;
        } else if (docObj.equals(mDocument)) {
            Log.e(TAG, "setProPaintingDoc is same");
        } else {
            mDocument = docObj;
            Native_setProPaintingDoc(nativeProPainting, docObj, optimized);
            mPenSound.registerPenSoundSolution();
        }
    }

    public void clearCurrentLayer() {
        if (nativeProPainting != 0) {
            Native_clearCurrentLayer(nativeProPainting);
        }
    }

    /**
     * Returns an empty string when there is no engine.
     */
    public String requestUndoRedoFile(int command) {
        if (nativeProPainting == 0) {
            return "";
        }
        return Native_requestUndoRedoFile(nativeProPainting, command);
    }

    /**
     * A null or empty list is logged and not sent; nothing happens when the engine is absent.
     */
    public void updateUndo(SpenHistoryUpdateInfo[] userDataList) {
        if (nativeProPainting != 0) {
            if (userDataList == null || userDataList.length == 0) {
                Log.e(TAG, "The parameter 'userDataList' cannot be null.");
            } else {
                Native_updateUndo(nativeProPainting, userDataList, userDataList.length);
            }
        }
    }

    public void updateRedo(SpenHistoryUpdateInfo[] userDataList) {
        if (nativeProPainting != 0) {
            if (userDataList == null || userDataList.length == 0) {
                Log.e(TAG, "The parameter 'userDataList' cannot be null.");
            } else {
                Native_updateRedo(nativeProPainting, userDataList, userDataList.length);
            }
        }
    }

    /**
     * Ignored when there is no engine or the info is null; otherwise the caller's object is cached
     * by reference and applied for the given mode.
     */
    public void setBrushInfo(SpenSettingBrushInfo brushInfo, SpenSettingBrushType.BrushMode brushMode) {
        if (nativeProPainting != 0 && brushInfo != null) {
            mCurBrushInfo = brushInfo;
            mBrushManager.setBrushInfo(brushInfo, brushMode);
        }
    }

    public SpenSettingBrushInfo getBrushInfo() {
        return mCurBrushInfo;
    }

    /**
     * Applies the attributes and then reapplies the cached brush info for the same mode.
     */
    public void setBrushAttributeInfo(SpenSettingBrushAttributeInfo info, SpenSettingBrushType.BrushMode brushMode) {
        if (nativeProPainting != 0 && info != null) {
            mCurBrushAttributeInfo = info;
            mBrushManager.setBrushAttributeInfo(info, brushMode);
            mBrushManager.setBrushInfo(mCurBrushInfo, brushMode);
        }
    }

    public SpenSettingBrushAttributeInfo getBrushAttributeInfo() {
        return mCurBrushAttributeInfo;
    }

    /**
     * Skips the engine call when the new value equals the cache. The cache keeps a copy, so later
     * changes to the caller's object are not reflected in it.
     */
    public void setFillColorInfo(SpenSettingFillColorInfo fillColor) {
        if (nativeProPainting != 0 && fillColor != null && !mCurFillColorInfo.equals(fillColor)) {
            mCurFillColorInfo = new SpenSettingFillColorInfo(fillColor);
            Native_setFillColorInfo(nativeProPainting, fillColor);
        }
    }

    public SpenSettingFillColorInfo getFillColorInfo() {
        return mCurFillColorInfo;
    }

    public void setSketchImage(Bitmap image, int width, int height) {
        if (nativeProPainting != 0) {
            Native_setSketchImage(nativeProPainting, image, width, height);
        }
    }

    public void setLayerBitmap(Bitmap image, int layer, boolean forceRedraw) {
        if (nativeProPainting != 0) {
            Native_setLayerBitmap(nativeProPainting, image, layer, forceRedraw);
        }
    }

    /**
     * Delegates without a handle check.
     */
    public void setCurrentBrushMode(SpenSettingBrushType.BrushMode brushMode) {
        mBrushManager.setCurrentBrushMode(brushMode);
    }

    public void setHoverOption(SpenProPaintingType.HoverType hoverType) {
        mBrushManager.setHoverOption(hoverType);
    }

    /**
     * Returns -1 when there is no engine.
     */
    public int getBlankColor() {
        if (nativeProPainting == 0) {
            return -1;
        }
        return Native_getBlankColor(nativeProPainting);
    }

    public void setBlankColor(int color) {
        if (nativeProPainting != 0) {
            Native_setBlankColor(nativeProPainting, color);
        }
    }

    public void setSelectionType(int selectionType) {
        if (nativeProPainting != 0) {
            Native_setSelectionType(nativeProPainting, selectionType);
        }
    }

    /**
     * Shares one native call with setColoringArea: false marks the bitmap as a layer mask, and
     * true marks it as a coloring area.
     */
    public void setLayerMask(int layer, Bitmap image) {
        if (nativeProPainting != 0) {
            Native_setLayerMask(nativeProPainting, layer, image, false);
        }
    }

    public void setColoringArea(int layer, Bitmap image) {
        if (nativeProPainting != 0) {
            Native_setLayerMask(nativeProPainting, layer, image, true);
        }
    }

    public boolean hasLayerMask(int layer) {
        if (nativeProPainting == 0) {
            return false;
        }
        return Native_hasLayerMask(nativeProPainting, layer);
    }

    public void rasterize(int layer) {
        if (nativeProPainting != 0) {
            Native_rasterize(nativeProPainting, layer);
        }
    }

    public void deleteSelectedBitmap() {
        if (nativeProPainting != 0) {
            Native_deleteSelectedBitmap(nativeProPainting);
        }
    }

    public void setIntersectSelection(boolean enable) {
        if (nativeProPainting != 0) {
            Native_setIntersectSelection(nativeProPainting, enable);
        }
    }

    public void cancelSelectionChange() {
        if (nativeProPainting != 0) {
            Native_cancelSelectionChange(nativeProPainting);
        }
    }

    public void setColoringForegroundEnabled(boolean enable) {
        if (nativeProPainting != 0) {
            Native_setColoringForegroundEnabled(nativeProPainting, enable);
        }
    }

    public void setSelectedBitmap(Bitmap bitmap, RectF bound) {
        if (nativeProPainting != 0) {
            Native_setSelectedBitmap(nativeProPainting, bitmap, bound);
        }
    }

    public Bitmap getSelectedBitmap() {
        if (nativeProPainting == 0) {
            return null;
        }
        return Native_getSelectedBitmap(nativeProPainting);
    }

    public boolean isSelectedBitmap() {
        if (nativeProPainting == 0) {
            return false;
        }
        return Native_isSelectedBitmap(nativeProPainting);
    }

    public void selectCurrentLayerContent() {
        if (nativeProPainting != 0) {
            Native_selectCurrentLayerContent(nativeProPainting);
        }
    }

    /**
     * Passes the handle without checking it.
     */
    public RectF getValidRect(int left, int top, int right, int bottom) {
        return Native_getValidRect(nativeProPainting, left, top, right, bottom);
    }

    /**
     * Synchronized to match setProPaintingDoc, so the reader sees a completed document swap.
     */
    public synchronized SpenProPaintingDoc getPaintingDoc() {
        return mDocument;
    }

    /**
     * The managers, gesture controller and positioner are returned through their interfaces and
     * stay owned by this view, which closes them in close().
     */
    public SpenIProPaintingGuideManager getGuideManager() {
        return mGuideManager;
    }

    public SpenIPaintingControlManager getControlManager() {
        return mControlManager;
    }

    public SpenIPaintingGestureController getGestureController() {
        return mGestureController;
    }

    public SpenIPaintingPositioner getPositioner() {
        return mPositioner;
    }

}
