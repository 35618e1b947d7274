/*
 * Binds a native painting engine to an Android View and forwards the view's lifecycle, input and
 * settings to it. The constructor creates the native object through Native_init, wraps the view
 * core, gesture controller and positioner that it exposes, and attaches a control manager and
 * context menu. It then turns on front-buffer rendering and stroke prediction where the latency
 * configuration allows them. Most public methods pass straight through to static Native_ wrappers
 * once they have checked that the handle is nonzero. close() releases listeners, the draw pad, the
 * native object and the helper objects, in that order. A document must be set through
 * setPaintingDoc before the capture methods can size a bitmap, because the canvas width and height
 * come from that document.
 */
package com.privivik.android.sdk.pen.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.privivik.android.sdk.pen.SpenError;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenEraserChangeListener;
import com.privivik.android.sdk.pen.engine.SpenLatencyConfiguration;
import com.privivik.android.sdk.pen.engine.SpenLayeredPaintingReplayListener;
import com.privivik.android.sdk.pen.engine.SpenPenChangeListener;
import com.privivik.android.sdk.pen.engine.SpenPenSound;
import com.privivik.android.sdk.pen.engine.SpenReplayAnchorListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopInterface;
import com.privivik.android.sdk.pen.engine.fbrDrawPad.SpenFbrDrawPad;
import com.privivik.android.sdk.pen.engine.pointericon.SpenHoverPointerIcon;
import com.privivik.android.sdk.pen.engine.resource.SpenResources;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingPositioner;
import com.privivik.android.sdk.pen.pen.SpenPenUtil;
import com.privivik.android.sdk.pen.util.SpenLogInjector;
import com.privivik.android.sdk.pen.view.SpenConfiguration;
import com.privivik.android.sdk.pen.view.SpenDisplay;
import com.privivik.android.sdk.pen.view.SpenMotionEvent;
import com.privivik.android.sdk.pen.view.context.SpenContext;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenu;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;
import com.privivik.android.sdk.pen.view.gesture.SpenGesture;
import com.privivik.android.spen.R;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;

/**
 * Owns one native painting handle, nativePainting, for its whole life. Most methods that reach
 * native code test the handle against 0 first, so after close() they return false, null, 0, -1 or
 * an empty string instead of calling through. Settings, listeners and the front-buffer pad are
 * kept on the Java side as well, so that repeated or unchanged requests can be detected here.
 */
class SpenPaintingViewImpl {
    /**
     * Change in translation per unit of scroll-axis value while wheel zoom is off. A vertical axis
     * value of 1.0 moves translation.y by -5.
     */
    private static final float PAN_SCROLL_STEP = 5.0f;
    private static final String TAG = "DrawPaintingViewImpl";
    /**
     * Minimum Build.VERSION.SDK_INT at which onTouchEvent rewrites the actions of pen-button
     * gestures into the pen action codes. On lower levels events reach native code with their
     * original actions.
     */
    private static final int U_OS = 34;
    /**
     * Change in scale per unit of the vertical scroll axis while mouse-wheel zoom is on. At scale
     * 1.0, an axis value of 1.0 gives 1.05 and -1.0 gives 0.95.
     */
    private static final float ZOOM_RATIO_STEP = 0.05f;
    /**
     * Depth map loaded from resources by setPaintingDoc and passed to native code. Its drawable is
     * kept alongside it, and close() drops both references.
     */
    private Bitmap mDepthBitmap;
    private BitmapDrawable mDepthDrawable;
    private SpenPaintingDoc mPaintingDoc;
    /**
     * Paper texture that setPaintingDoc loads and hands to setSketchImage, only when mIsPaper is
     * set at that moment.
     */
    private Bitmap mPaperBitmap;
    private BitmapDrawable mPaperDrawable;
    /**
     * Handle returned by Native_init. 0 means it was never created or has already been finalized,
     * and every guard in this class compares against 0.
     */
    private long nativePainting = 0;
    private SpenPaintingViewCore mViewCore = null;
    private SpenDisplay mDisplay = null;
    private SpenConfiguration mConfiguration = null;
    private SpenContext mNativeContext = null;
    private SpenHoverPointerIcon mHoverPointer = null;
    private SpenPenSound mPenSound = null;
    private SpenPaintingPositioner mPositioner = null;
    /**
     * mPreTouchListener sees each touch event before native code and can consume it.
     * mTouchListener only observes afterwards, and its return value is ignored.
     */
    private SpenTouchListener mTouchListener = null;
    private SpenTouchListener mPreTouchListener = null;
    private SpenColorPickerListener mColorPickerListener = null;
    private SpenPenChangeListener mPenChangeListener = null;
    private SpenEraserChangeListener mEraserChangeListener = null;
    private SpenLayeredPaintingReplayListener mReplayListener = null;
    private SpenReplayAnchorListener mReplayAnchorListener = null;
    private boolean mMouseWheelZoomEnabled = false;
    /**
     * Latched on each down event and kept until the next one. Move, up and cancel events of the
     * same gesture are therefore rewritten the same way, even if the button state changes partway
     * through.
     */
    private boolean mIsPenButtonEnabledAtActionDown = false;
    private SpenFbrDrawPad mFbrDrawPad = null;
    /**
     * When false, a request to enable front-buffer rendering is refused. A request to disable it
     * still goes through.
     */
    private boolean mIsFbrSupportedFeature = true;
    private boolean mIsPredictionEnabled = false;
    /**
     * Read only by setPaintingDoc, so setPaperEnabled affects the next document that is set, not
     * the one already shown.
     */
    private boolean mIsPaper = true;
    /**
     * Last applied settings. The setters compare incoming values with equals against these and
     * skip unchanged ones; they store a new object built from the argument.
     */
    private SpenSettingPenInfo mCurEraserInfo = new SpenSettingPenInfo();
    private SpenSettingPenInfo mCurPenInfo = new SpenSettingPenInfo();
    private SpenSettingFillColorInfo mCurFillColorInfo = new SpenSettingFillColorInfo();
    private SpenPaintingControlManager mControlManager = null;
    private SpenContextMenu mContextMenu = null;
    private SpenContextMenuListener mContextMenuListener = null;
    private Context mContext;
    private View mView;
    /**
     * Supplies the message-queue handle and renderer type that SpenContext is built with. onLayout
     * sends the screen size to it.
     */
    private final SpenDrawLoopInterface mDrawLoop;
    private final SpenPaintingGestureController mGestureController;
    /**
     * Answers the questions about front-buffer support, Chrome OS and prediction type. close()
     * closes it and sets it to null, so setFrontBufferRenderingEnabled and setPredictionEnabled
     * need to run before close().
     */
    private SpenLatencyConfiguration mSpenLatencyConfiguration;

    /**
     * The order matters. The native object has to exist before the view core, gesture controller
     * and positioner wrap handles taken from it. The latency configuration has to exist before the
     * last two calls, which both read it.
     */
    public SpenPaintingViewImpl(Context context, View view, SpenDrawLoopInterface drawLoop) {
        this.mContext = context;
        this.mView = view;
        this.mDrawLoop = drawLoop;
        // Registers the resources before any native construction, so later steps can use them.
        SpenResources.setResources(this.mContext.getResources());
        // If Native_init returns 0 this raises an unchecked error, so no later line runs with a
        // zero handle.
        constructNativePainting();
        this.mViewCore = new SpenPaintingViewCore(Native_getViewCore(this.nativePainting));
        this.mGestureController = new SpenPaintingGestureController(Native_getGestureController(this.nativePainting));
        this.mPositioner = new SpenPaintingPositioner(Native_getPositioner(this.nativePainting));
        this.mSpenLatencyConfiguration = new SpenLatencyConfiguration(context);
        // Native code receives the manager's native handle, while the Java object stays here so
        // close() can close it.
        SpenPaintingControlManager spenPaintingControlManager = new SpenPaintingControlManager();
        this.mControlManager = spenPaintingControlManager;
        Native_setControlManager(this.nativePainting, spenPaintingControlManager.getNativeHandle());
        // The menu is created for mView, and native code gets its native handle to drive it.
        SpenContextMenu spenContextMenu = new SpenContextMenu(this.mView);
        this.mContextMenu = spenContextMenu;
        Native_setContextMenu(this.nativePainting, spenContextMenu.getNativeContextMenu());
        // Default on. On Chrome OS, or where the configuration reports no support, this returns
        // false and creates no pad.
        setFrontBufferRenderingEnabled(true);
        // Has no effect when the configuration's prediction support value is 0.
        setPredictionEnabled(true);
    }

    /**
     * Each static wrapper in this group passes the handle and its arguments unchanged to
     * SpenPaintingViewImplNative and checks nothing itself. The public callers do the zero-handle
     * tests.
     */
    private static void Native_cancelSelectionChange(long nativePainting) { SpenPaintingViewImplNative.Native_cancelSelectionChange(nativePainting); }

    private static boolean Native_captureLayer(long nativePainting, Bitmap bitmap, int layerId) { return SpenPaintingViewImplNative.Native_captureLayer(nativePainting, bitmap, layerId); }

    private static boolean Native_capturePage(long nativePainting, Bitmap bitmap, int option) { return SpenPaintingViewImplNative.Native_capturePage(nativePainting, bitmap, option); }

    private static boolean Native_captureRect(long nativePainting, Bitmap bitmap, RectF rect) { return SpenPaintingViewImplNative.Native_captureRect(nativePainting, bitmap, rect); }

    private static boolean Native_clearCurrentLayer(long nativePainting) { return SpenPaintingViewImplNative.Native_clearCurrentLayer(nativePainting); }

    private static void Native_commitStroke(long nativePainting) { SpenPaintingViewImplNative.Native_commitStroke(nativePainting); }

    private static void Native_deleteSelectedBitmap(long nativePainting) { SpenPaintingViewImplNative.Native_deleteSelectedBitmap(nativePainting); }

    private static void Native_finalize(long nativePainting) { SpenPaintingViewImplNative.Native_finalize(nativePainting); }

    private static int Native_getBlankColor(long nativePainting) { return SpenPaintingViewImplNative.Native_getBlankColor(nativePainting); }

    private static long Native_getGestureController(long nativePainting) { return SpenPaintingViewImplNative.Native_getGestureController(nativePainting); }

    private static long Native_getPositioner(long nativePainting) { return SpenPaintingViewImplNative.Native_getPositioner(nativePainting); }

    private static int Native_getReplayAnchorBitmapInterval(long nativePainting) { return SpenPaintingViewImplNative.Native_getReplayAnchorBitmapInterval(nativePainting); }

    private static int Native_getReplayDuration(long nativePainting) { return SpenPaintingViewImplNative.Native_getReplayDuration(nativePainting); }

    private static int Native_getReplayFrameCount(long nativePainting) { return SpenPaintingViewImplNative.Native_getReplayFrameCount(nativePainting); }

    private static int Native_getReplayState(long nativePainting) { return SpenPaintingViewImplNative.Native_getReplayState(nativePainting); }

    private static Bitmap Native_getSelectedBitmap(long nativePainting) { return SpenPaintingViewImplNative.Native_getSelectedBitmap(nativePainting); }

    private static RectF Native_getValidRect(long nativePainting, int left, int top, int right, int bottom) { return SpenPaintingViewImplNative.Native_getValidRect(nativePainting, left, top, right, bottom); }

    private static long Native_getViewCore(long nativePainting) { return SpenPaintingViewImplNative.Native_getViewCore(nativePainting); }

    private static boolean Native_hasLayerMask(long nativePainting, int layerId) { return SpenPaintingViewImplNative.Native_hasLayerMask(nativePainting, layerId); }

    /**
     * Receives this instance together with the draw loop, the context handle, the hover pointer
     * and the pen sound. A return of 0 means failure, and constructNativePainting turns that into
     * an exception.
     */
    private static long Native_init(SpenPaintingViewImpl spenPaintingViewImpl,
                                           SpenDrawLoopInterface spenDrawLoopInterface,
                                           long contextHandle, SpenHoverPointerIcon spenHoverPointerIcon,
                                           SpenPenSound spenPenSound) { return SpenPaintingViewImplNative.Native_init(spenPaintingViewImpl, spenDrawLoopInterface, contextHandle, spenHoverPointerIcon, spenPenSound); }

    private static boolean Native_isSelectedBitmap(long nativePainting) { return SpenPaintingViewImplNative.Native_isSelectedBitmap(nativePainting); }

    private static boolean Native_onHover(long nativePainting, SpenMotionEvent spenMotionEvent) { return SpenPaintingViewImplNative.Native_onHover(nativePainting, spenMotionEvent); }

    private static void Native_onLayout(long nativePainting, boolean changed, int left, int top, int right,
                                               int bottom) { SpenPaintingViewImplNative.Native_onLayout(nativePainting, changed, left, top, right, bottom); }

    private static boolean Native_onTouch(long nativePainting, SpenMotionEvent spenMotionEvent) { return SpenPaintingViewImplNative.Native_onTouch(nativePainting, spenMotionEvent); }

    private static boolean Native_pauseReplay(long nativePainting) { return SpenPaintingViewImplNative.Native_pauseReplay(nativePainting); }

    private static void Native_rasterize(long nativePainting, int layerId) { SpenPaintingViewImplNative.Native_rasterize(nativePainting, layerId); }

    private static boolean Native_requestReadyForSave(long nativePainting) { return SpenPaintingViewImplNative.Native_requestReadyForSave(nativePainting); }

    private static String Native_requestUndoRedoFile(long nativePainting, int type) { return SpenPaintingViewImplNative.Native_requestUndoRedoFile(nativePainting, type); }

    private static boolean Native_resumeReplay(long nativePainting) { return SpenPaintingViewImplNative.Native_resumeReplay(nativePainting); }

    private static boolean Native_selectCurrentLayerContent(long nativePainting) { return SpenPaintingViewImplNative.Native_selectCurrentLayerContent(nativePainting); }

    private static void Native_setBlankColor(long nativePainting, int color) { SpenPaintingViewImplNative.Native_setBlankColor(nativePainting, color); }

    private static void Native_setColoringArea(long nativePainting, int[] area) { SpenPaintingViewImplNative.Native_setColoringArea(nativePainting, area); }

    private static void Native_setColoringEnabled(long nativePainting, boolean enabled) { SpenPaintingViewImplNative.Native_setColoringEnabled(nativePainting, enabled); }

    private static void Native_setColoringForegroundEnabled(long nativePainting, boolean enabled) { SpenPaintingViewImplNative.Native_setColoringForegroundEnabled(nativePainting, enabled); }

    private static void Native_setContextMenu(long nativePainting, long contextMenuHandle) { SpenPaintingViewImplNative.Native_setContextMenu(nativePainting, contextMenuHandle); }

    private static void Native_setControlManager(long nativePainting, long controlManagerHandle) { SpenPaintingViewImplNative.Native_setControlManager(nativePainting, controlManagerHandle); }

    private static void Native_setFbrDrawPad(long nativePainting, long drawPadHandle) { SpenPaintingViewImplNative.Native_setFbrDrawPad(nativePainting, drawPadHandle); }

    private static void Native_setFillColorInfo(long nativePainting, SpenSettingFillColorInfo spenSettingFillColorInfo) { SpenPaintingViewImplNative.Native_setFillColorInfo(nativePainting, spenSettingFillColorInfo); }

    private static void Native_setIntersectSelection(long nativePainting, boolean intersect) { SpenPaintingViewImplNative.Native_setIntersectSelection(nativePainting, intersect); }

    private static boolean Native_setLayerBitmap(long nativePainting, Bitmap bitmap, int layerId, boolean history) { return SpenPaintingViewImplNative.Native_setLayerBitmap(nativePainting, bitmap, layerId, history); }

    private static void Native_setLayerMask(long nativePainting, int layerId, Bitmap bitmap, boolean history) { SpenPaintingViewImplNative.Native_setLayerMask(nativePainting, layerId, bitmap, history); }

    /**
     * A null document detaches native code from any document; setPaintingDoc uses this form when
     * it is given null.
     */
    private static boolean Native_setPaintingDoc(long nativePainting, SpenPaintingDoc spenPaintingDoc,
                                                        boolean isUpdate) { return SpenPaintingViewImplNative.Native_setPaintingDoc(nativePainting, spenPaintingDoc, isUpdate); }

    private static boolean Native_setPaperDepthMap(long nativePainting, Bitmap bitmap) { return SpenPaintingViewImplNative.Native_setPaperDepthMap(nativePainting, bitmap); }

    private static void Native_setPredictionType(long nativePainting, int type) { SpenPaintingViewImplNative.Native_setPredictionType(nativePainting, type); }

    private static void Native_setReplayAnchorBitmapEnabled(long nativePainting, boolean enabled) { SpenPaintingViewImplNative.Native_setReplayAnchorBitmapEnabled(nativePainting, enabled); }

    private static boolean Native_setReplayAnchorBitmapInterval(long nativePainting, int interval) { return SpenPaintingViewImplNative.Native_setReplayAnchorBitmapInterval(nativePainting, interval); }

    private static boolean Native_setReplayPosition(long nativePainting, int position) { return SpenPaintingViewImplNative.Native_setReplayPosition(nativePainting, position); }

    private static boolean Native_setReplaySpeed(long nativePainting, int speed) { return SpenPaintingViewImplNative.Native_setReplaySpeed(nativePainting, speed); }

    private static void Native_setScreenOrientation(long nativePainting, int rotation) { SpenPaintingViewImplNative.Native_setScreenOrientation(nativePainting, rotation); }

    private static boolean Native_setSelectedBitmap(long nativePainting, Bitmap bitmap, RectF rect) { return SpenPaintingViewImplNative.Native_setSelectedBitmap(nativePainting, bitmap, rect); }

    private static void Native_setSelectionType(long nativePainting, int type) { SpenPaintingViewImplNative.Native_setSelectionType(nativePainting, type); }

    private static boolean Native_setSketchImage(long nativePainting, Bitmap bitmap, int mode, int opacity) { return SpenPaintingViewImplNative.Native_setSketchImage(nativePainting, bitmap, mode, opacity); }

    private static void Native_setStrokeToShapeEnabled(long nativePainting, boolean enabled) { SpenPaintingViewImplNative.Native_setStrokeToShapeEnabled(nativePainting, enabled); }

    private static boolean Native_startReplay(long nativePainting) { return SpenPaintingViewImplNative.Native_startReplay(nativePainting); }

    private static boolean Native_stopReplay(long nativePainting) { return SpenPaintingViewImplNative.Native_stopReplay(nativePainting); }

    private static void Native_update(long nativePainting) { SpenPaintingViewImplNative.Native_update(nativePainting); }

    /**
     * count is always the array length; updateRedo and updateUndo reject null or empty arrays
     * before calling either wrapper.
     */
    private static boolean Native_updateRedo(long nativePainting, SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr,
                                                    int count) { return SpenPaintingViewImplNative.Native_updateRedo(nativePainting, spenHistoryUpdateInfoArr, count); }

    private static boolean Native_updateUndo(long nativePainting, SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr,
                                                    int count) { return SpenPaintingViewImplNative.Native_updateUndo(nativePainting, spenHistoryUpdateInfoArr, count); }

    /**
     * The listener wrapper installed by setContextMenuListener reads the field through this method
     * at each callback. A listener that is replaced or cleared therefore takes effect on the next
     * callback.
     */
    public static SpenContextMenuListener getContextMenuListener(SpenPaintingViewImpl spenPaintingViewImpl) {
        return spenPaintingViewImpl.mContextMenuListener;
    }

    /**
     * Inserts the pad at index 0 of mView's current parent, as the first child, only when a pad
     * exists and has no parent. It expects mView to have a parent, as it does when
     * onAttachedToWindow runs.
     */
    private void addFBRView() {
        ViewGroup viewGroup = (ViewGroup) this.mView.getParent();
        SpenFbrDrawPad spenFbrDrawPad = this.mFbrDrawPad;
        if (spenFbrDrawPad != null && spenFbrDrawPad.getParent() == null) {
            this.mFbrDrawPad.setVisibility(View.INVISIBLE);
            this.mFbrDrawPad.setZOrderMediaOverlay(true);
            viewGroup.addView(this.mFbrDrawPad, 0);
        }
    }

    /**
     * Hands the eraser settings to the view core together with the current display, logs them,
     * then notifies the listener with the same object the caller passed in.
     */
    private void applyEraserSettingInfo(SpenSettingPenInfo spenSettingPenInfo) {
        this.mViewCore.setEraserSettingInfo(spenSettingPenInfo, this.mDisplay);
        printSettingPenInfoLog(spenSettingPenInfo);
        SpenEraserChangeListener spenEraserChangeListener = this.mEraserChangeListener;
        if (spenEraserChangeListener != null) {
            spenEraserChangeListener.onChanged(spenSettingPenInfo);
        }
    }

    /**
     * The view core is updated first, because initPenSoundInfo reads the new pen size or particle
     * density back from it to set the sound style.
     */
    private void applyPenSettingInfo(SpenSettingPenInfo spenSettingPenInfo) {
        this.mViewCore.setPenSettingInfo(spenSettingPenInfo, this.mDisplay);
        printSettingPenInfoLog(spenSettingPenInfo);
        initPenSoundInfo(spenSettingPenInfo.name);
        SpenPenChangeListener spenPenChangeListener = this.mPenChangeListener;
        if (spenPenChangeListener != null) {
            spenPenChangeListener.onChanged(spenSettingPenInfo);
        }
    }

    /**
     * Builds the display, configuration and SpenContext first; the context takes the draw loop's
     * queue handle and renderer type. Then it builds the hover icon and pen sound, and finally the
     * native painting from all of them. Each step consumes objects created by the steps before it.
     */
    private void constructNativePainting() {
        this.mDisplay = new SpenDisplay(this.mContext);
        this.mConfiguration = new SpenConfiguration(this.mContext);
        Context context = this.mContext;
        this.mNativeContext = new SpenContext(context, this.mDrawLoop.getMsgQueueHandle(), this.mDisplay,
                this.mConfiguration, this.mDrawLoop.getRendererType());
        SpenHoverPointerIcon spenHoverPointerIcon = new SpenHoverPointerIcon(this.mContext, this.mView);
        this.mHoverPointer = spenHoverPointerIcon;
        spenHoverPointerIcon.setPenIconStyle(1210);
        this.mPenSound = new SpenPenSound(this.mContext);
        long nativeHandle = this.mNativeContext.getHandle();
        // Native code receives the hover pointer and pen sound here, and close() closes them only
        // after Native_finalize.
        long nativeInit = Native_init(this, this.mDrawLoop, nativeHandle, this.mHoverPointer, this.mPenSound);
        this.nativePainting = nativeInit;
        if (nativeInit == 0) {
            SpenError.ThrowUncheckedException(8, " : nativePainting must not be null");
        }
    }

    /**
     * Rewrites the event's action in place, so native code and both listeners see the pen codes.
     * Only the four plain actions 0 to 3 returned by getAction are mapped; any other action passes
     * through unchanged. For example, a down event whose button state is exactly 32 becomes
     * ACTION_PEN_DOWN, and the moves that follow become ACTION_PEN_MOVE until the next down.
     */
    private void convertMotionEventPenButtonAction(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only a down event resets the latch, using the button state at that moment.
        if (action == 0) {
            this.mIsPenButtonEnabledAtActionDown = motionEvent.getButtonState() == 32;
        }
        // When the latch is false the event is left exactly as it arrived.
        if (!this.mIsPenButtonEnabledAtActionDown) {
            return;
        }
        if (action == 0) {
            motionEvent.setAction(MotionEventWrapper.ACTION_PEN_DOWN);
        } else if (action == 2) {
            motionEvent.setAction(MotionEventWrapper.ACTION_PEN_MOVE);
        } else if (action == 1) {
            motionEvent.setAction(MotionEventWrapper.ACTION_PEN_UP);
        } else if (action == 3) {
            motionEvent.setAction(MotionEventWrapper.ACTION_PEN_CANCEL);
        }
    }

    /**
     * The pad is inserted at index 0 of mView's parent and starts invisible.
     * If mView has no parent yet, the pad stays detached until onAttachedToWindow adds it.
     * updateHWInfo runs whether or not the pad was attached.
     */
    private void createFbrDrawPad() {
        Log.i(TAG, "createFbrDrawPad");
        SpenFbrDrawPad spenFbrDrawPad = new SpenFbrDrawPad(this.mContext, this.mView,
                this.mSpenLatencyConfiguration.isChromeOS(), SpenFbrDrawPad.DefaultMode);
        this.mFbrDrawPad = spenFbrDrawPad;
        // Native code gets the pad's handle even before the pad has a parent. finalizeFbrDrawPad
        // clears it again with 0 before the pad is closed.
        Native_setFbrDrawPad(this.nativePainting, spenFbrDrawPad.getHandle());
        ViewGroup viewGroup = (ViewGroup) this.mView.getParent();
        if (viewGroup != null) {
            viewGroup.addView(this.mFbrDrawPad, 0);
            this.mFbrDrawPad.setVisibility(View.INVISIBLE);
            this.mFbrDrawPad.setZOrderMediaOverlay(true);
        }
        // The latency configuration is updated with each newly created pad.
        this.mSpenLatencyConfiguration.updateHWInfo(this.mFbrDrawPad);
    }

    /**
     * The steps run in a fixed order: clear the native reference, remove the pad from its parent,
     * then close it. Native code therefore never holds a closed pad. The method does nothing
     * without a pad, so repeated disables are harmless, and close() calls it while the handle is
     * still nonzero.
     */
    private void finalizeFbrDrawPad() {
        if (this.mFbrDrawPad == null) {
            return;
        }
        long nativePainting = this.nativePainting;
        if (nativePainting != 0) {
            Native_setFbrDrawPad(nativePainting, 0);
        }
        ViewGroup viewGroup = (ViewGroup) this.mView.getParent();
        if (this.mFbrDrawPad.getParent() != null && viewGroup != null) {
            viewGroup.removeView(this.mFbrDrawPad);
        }
        this.mFbrDrawPad.close();
        this.mFbrDrawPad = null;
    }

    /**
     * A null or empty name leaves the sound style as it was. For the one pen name compared here,
     * the sound is keyed to the view core's particle density; every other pen uses the view core's
     * pen size.
     */
    private void initPenSoundInfo(String penName) {
        if (penName == null || penName.isEmpty()) {
            return;
        }
        if (penName.equals("com.samsung.android.sdk.pen.pen.preload.ColoredPencil")) {
            this.mPenSound.setPenStyle(penName, this.mViewCore.getPenParticleDensity());
        } else {
            this.mPenSound.setPenStyle(penName, this.mViewCore.getPenSize());
        }
    }

    /**
     * Logs even when no listener is set, then forwards to the replay anchor listener if there is
     * one.
     */
    private void onCaptureCompleted() {
        Log.i(TAG, "AnchorBitmap onCaptureCompleted");
        SpenReplayAnchorListener spenReplayAnchorListener = this.mReplayAnchorListener;
        if (spenReplayAnchorListener == null) {
            return;
        }
        spenReplayAnchorListener.onCaptureCompleted();
    }

    /**
     * The arguments arrive as x, y, color, and the listener receives them as color, x, y.
     */
    private void onColorPickerChanged(int x, int y, int color) {
        Log.i(TAG, "onColorPickerChanged color" + color);
        SpenColorPickerListener spenColorPickerListener = this.mColorPickerListener;
        if (spenColorPickerListener == null) {
            return;
        }
        spenColorPickerListener.onColorPicked(color, x, y);
    }

    // Callback from native code; edge effects are not shown by this view.
    private void onShowEdgeEffect(boolean leftEdge, boolean topEdge, boolean rightEdge, boolean bottomEdge,
                                  float deltaX, float deltaY) {
    }

    /**
     * Logs color and particleDensity in hex through Integer.toHexString and every other field in
     * decimal. A color of -16777216, for example, logs as ff000000.
     */
    private void printSettingPenInfoLog(SpenSettingPenInfo spenSettingPenInfo) {
        Log.i(TAG, "[SpenPaintingViewImpl] =================================================");
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo name=" + spenSettingPenInfo.name);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo size=" + spenSettingPenInfo.size);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo sizeLevel=" + spenSettingPenInfo.sizeLevel);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo color=" + Integer.toHexString(spenSettingPenInfo.color));
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo isCurvable=" + spenSettingPenInfo.isCurvable);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo isEraserEnabled=" + spenSettingPenInfo.isEraserEnabled);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo particleDensity=" +
                Integer.toHexString(spenSettingPenInfo.particleDensity));
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo particleSize=" + spenSettingPenInfo.particleSize);
        Log.i(TAG, "[SpenPaintingViewImpl] SettingPenInfo isFixedWidth=" + spenSettingPenInfo.isFixedWidth);
        Log.i(TAG, "[SpenPaintingViewImpl] =================================================");
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void cancelSelectionChange() {
        if (this.nativePainting == 0) {
            return;
        }
        Native_cancelSelectionChange(this.nativePainting);
    }

    /**
     * Allocates a full canvas-size ARGB_8888 bitmap from the document's size, lets native code
     * draw the layer into it, and scales the result by ratio with filtering. A 1000 by 800 canvas
     * at ratio 0.5 gives 500 by 400. Without a document the size is 0, Bitmap.createBitmap throws,
     * and the catch reports the failure through SpenError.
     */
    public Bitmap captureLayer(float ratio, int layerId) {
        Bitmap bitmap = null;
        if (this.nativePainting == 0) {
            return null;
        }
        try {
            int canvasWidth = getCanvasWidth();
            int canvasHeight = getCanvasHeight();
            Bitmap createBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            if (Native_captureLayer(this.nativePainting, createBitmap, layerId)) {
                // The casts truncate, so ratio 0.333 on a width of 1000 yields 333. A ratio small
                // enough to give 0 also ends in the catch.
                bitmap = Bitmap.createScaledBitmap(createBitmap, (int) (((float) canvasWidth) * ratio), (int) (((float) canvasHeight) * ratio), true);
                // The full-size bitmap is recycled only when the capture succeeded; a false result
                // returns null.
                createBitmap.recycle();
            }
            return bitmap;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create bitmap");
            SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
            return null;
        }
    }

    /**
     * Works the same way as captureLayer, but captures the whole page, with option passed through
     * to native code. Width and height are each multiplied by ratio and truncated.
     */
    public Bitmap capturePage(float ratio, int option) {
        Bitmap bitmap;
        Bitmap bitmap2 = null;
        if (this.nativePainting == 0) {
            return null;
        }
        try {
            int canvasWidth = getCanvasWidth();
            int canvasHeight = getCanvasHeight();
            bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            if (Native_capturePage(this.nativePainting, bitmap, option)) {
                bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (((float) canvasWidth) * ratio), (int) (ratio * ((float) canvasHeight)), true);
            }
            return bitmap2;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create bitmap");
            SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
            return null;
        }
    }

    /**
     * Captures at the rectangle's own size, with no scaling, truncating each dimension; 10.7 by
     * 5.2 becomes 10 by 5. A null rectangle, an empty one, a zero handle or a false result from
     * native code gives null. A width below 1 truncates to 0 and fails inside createBitmap, which
     * the catch reports.
     */
    public Bitmap captureRect(RectF rectF) {
        Bitmap bitmap;
        Bitmap bitmap2 = null;
        if (this.nativePainting != 0 && rectF != null) {
            if (rectF.isEmpty()) {
                return null;
            }
            try {
                bitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                if (Native_captureRect(this.nativePainting, bitmap, rectF)) {
                    bitmap2 = bitmap;
                }
                return bitmap2;
            } catch (Throwable e) {
                Log.e(TAG, "Failed to create bitmap w = " + rectF.width() + " h = " + rectF.height());
                SpenError.ThrowUncheckedException(2, " : fail createBitmap.");
            }
        }
        return null;
    }

    /**
     * Returns false with no handle, otherwise the native result.
     */
    public boolean clearCurrentLayer() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_clearCurrentLayer(nativePainting);
    }

    /**
     * Listeners are cleared first, so clients get no callbacks during teardown. The pad is
     * finalized while the native object still exists, and nativePainting is set to 0 right after
     * Native_finalize, so later calls hit the guards. Objects that the native object was built
     * from are closed after it.
     */
    public void close() {
        Log.i(TAG, "close");
        this.mPreTouchListener = null;
        this.mTouchListener = null;
        this.mColorPickerListener = null;
        this.mPenChangeListener = null;
        this.mEraserChangeListener = null;
        this.mReplayListener = null;
        this.mReplayAnchorListener = null;
        this.mContextMenu.close();
        this.mContextMenu = null;
        this.mControlManager.close();
        this.mSpenLatencyConfiguration.close();
        this.mSpenLatencyConfiguration = null;
        finalizeFbrDrawPad();
        this.mContext = null;
        long nativePainting = this.nativePainting;
        if (nativePainting != 0) {
            // Objects passed to Native_init stay open until this finalize has run.
            Native_finalize(nativePainting);
            this.nativePainting = 0;
        }
        this.mHoverPointer.removeHoveringIcon();
        this.mHoverPointer.close();
        this.mPenSound.close();
        this.mPaperBitmap = null;
        this.mPaperDrawable = null;
        this.mDepthBitmap = null;
        this.mDepthDrawable = null;
        // The context whose handle created the native painting is closed only after that painting
        // is finalized.
        SpenContext spenContext = this.mNativeContext;
        if (spenContext != null) {
            spenContext.close();
            this.mNativeContext = null;
        }
        this.mConfiguration.close();
        if (this.mDisplay != null) {
            this.mDisplay.close();
            this.mDisplay = null;
        }
        this.mPositioner.close();
        this.mPositioner = null;
        this.mView = null;
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void commitStroke() {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_commitStroke(nativePainting);
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void deleteSelectedBitmap() {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_deleteSelectedBitmap(nativePainting);
    }

    /**
     * Returns -1 when there is no handle. -1 is also the ARGB value 0xFFFFFFFF, so a caller cannot
     * tell that case from an opaque white blank color.
     */
    public int getBlankColor() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? -1 : Native_getBlankColor(nativePainting);
    }

    /**
     * Comes from the current document, not from native code, and is 0 with no handle or no
     * document. The capture methods size their bitmaps from this value.
     */
    public int getCanvasHeight() {
        long nativePainting = this.nativePainting;
        int height = 0;
        if (nativePainting == 0) {
            return 0;
        }
        SpenPaintingDoc spenPaintingDoc = this.mPaintingDoc;
        if (spenPaintingDoc != null) {
            height = spenPaintingDoc.getHeight();
        }
        return height;
    }

    /**
     * Like getCanvasHeight: taken from the document, and 0 with no handle or no document.
     */
    public int getCanvasWidth() {
        long nativePainting = this.nativePainting;
        int width = 0;
        if (nativePainting == 0) {
            return 0;
        }
        SpenPaintingDoc spenPaintingDoc = this.mPaintingDoc;
        if (spenPaintingDoc != null) {
            width = spenPaintingDoc.getWidth();
        }
        return width;
    }

    public SpenIPaintingControlManager getControlManager() {
        return this.mControlManager;
    }

    /**
     * Returns the stored object itself. setEraserSettingInfo compares new values against this same
     * object, so changes made directly on it count as already applied.
     */
    public SpenSettingPenInfo getEraserSettingInfo() {
        return this.mCurEraserInfo;
    }

    /**
     * Returns the stored object itself, the one setFillColorInfo compares against.
     */
    public SpenSettingFillColorInfo getFillColorInfo() {
        return this.mCurFillColorInfo;
    }

    public SpenIPaintingGestureController getGestureController() {
        return this.mGestureController;
    }

    /**
     * Synchronized on this instance, like setPaintingDoc, so a reader does not run while a
     * document is being swapped.
     */
    public synchronized SpenPaintingDoc getPaintingDoc() {
        return this.mPaintingDoc;
    }

    /**
     * Returns the stored object itself, the one setPenSettingInfo compares against.
     */
    public SpenSettingPenInfo getPenSettingInfo() {
        return this.mCurPenInfo;
    }

    public SpenIPaintingPositioner getPositioner() {
        return this.mPositioner;
    }

    /**
     * Returns -1 with no handle.
     */
    public int getReplayAnchorBitmapInterval() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? -1 : Native_getReplayAnchorBitmapInterval(nativePainting);
    }

    /**
     * Returns 0 with no handle.
     */
    public int getReplayDuration() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? 0 : Native_getReplayDuration(nativePainting);
    }

    /**
     * Returns 0 with no handle.
     */
    public int getReplayFrameCount() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? 0 : Native_getReplayFrameCount(nativePainting);
    }

    /**
     * Returns 0 with no handle.
     */
    public int getReplayState() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? 0 : Native_getReplayState(nativePainting);
    }

    /**
     * Returns null with no handle.
     */
    public Bitmap getSelectedBitmap() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? null : Native_getSelectedBitmap(nativePainting);
    }

    /**
     * Answered by the view core rather than the handle. onTouchEvent uses it to choose the pen
     * sound's action.
     */
    public int getToolTypeAction(int toolType) {
        return this.mViewCore.getToolTypeAction(toolType);
    }

    /**
     * Native code computes the rectangle from the four edges given.
     */
    public RectF getValidRect(int left, int top, int right, int bottom) {
        return Native_getValidRect(this.nativePainting, left, top, right, bottom);
    }

    public boolean hasLayerMask(int layerId) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_hasLayerMask(nativePainting, layerId);
    }

    /**
     * True only while a pad exists. A successful enable creates one, and a disable or close()
     * removes it.
     */
    public boolean isFbrDrawPadEnabled() {
        return this.mFbrDrawPad != null;
    }

    public boolean isPaperEnabled() {
        return this.mIsPaper;
    }

    public boolean isPredictionEnabled() {
        return this.mIsPredictionEnabled;
    }

    public boolean isSelectedBitmap() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_isSelectedBitmap(nativePainting);
    }

    /**
     * False when there is no hover pointer.
     */
    public boolean isToolTipEnabled() {
        SpenHoverPointerIcon spenHoverPointerIcon = this.mHoverPointer;
        return spenHoverPointerIcon != null && spenHoverPointerIcon.isToolTipEnabled();
    }

    /**
     * Takes the pad off whatever parent holds it, then re-adds it at index 0 of mView's current
     * parent. If mView has moved to a new parent, the pad moves with it.
     */
    public void onAttachedToWindow() {
        SpenFbrDrawPad spenFbrDrawPad = this.mFbrDrawPad;
        if (spenFbrDrawPad != null && spenFbrDrawPad.getParent() != null) {
            ((ViewGroup) this.mFbrDrawPad.getParent()).removeView(this.mFbrDrawPad);
        }
        addFBRView();
    }

    /**
     * Logs, then forwards to the replay listener if one is set.
     */
    public void onCompleted() {
        Log.i(TAG, "Replay onCompleted");
        SpenLayeredPaintingReplayListener spenLayeredPaintingReplayListener = this.mReplayListener;
        if (spenLayeredPaintingReplayListener == null) {
            return;
        }
        spenLayeredPaintingReplayListener.onCompleted();
    }

    /**
     * Handles only scroll actions (action 8, labelled in the log) from sources with bit 2 set.
     * With wheel zoom on, the scale changes by axis 9 times 0.05 around the pointer: scale 2.0
     * with axis 1.0 becomes 2.05. Otherwise translation pans by 5 per unit: (100, 50) with axis 10
     * at 1 and axis 9 at -1 becomes (95, 55).
     */
    public void onGenericMotionEvent(MotionEvent motionEvent) {
        if ((motionEvent.getSource() & 2) == 0 || motionEvent.getAction() != 8) {
            return;
        }
        Log.v(TAG, motionEvent.getAxisValue(9) < 0.0f ? "ACTION_SCROLL:Zoom Out = " +
                motionEvent.getAxisValue(9) : "ACTION_SCROLL:Zoom In = " + motionEvent.getAxisValue(9));
        if (this.mMouseWheelZoomEnabled) {
            this.mPositioner.setScale(this.mPositioner.getScale() +
                    (motionEvent.getAxisValue(9) * ZOOM_RATIO_STEP), motionEvent.getX(), motionEvent.getY());
            return;
        }
        PointF translation = this.mPositioner.getTranslation();
        float translationX = translation.x - (motionEvent.getAxisValue(10) * PAN_SCROLL_STEP);
        translation.x = translationX;
        float translationY = translation.y - (motionEvent.getAxisValue(9) * PAN_SCROLL_STEP);
        translation.y = translationY;
        this.mPositioner.setTranslation(translationX, translationY);
    }

    /**
     * Returns true whenever there is a handle, whatever native code does with the hover event.
     */
    public boolean onHoverEvent(MotionEvent motionEvent) {
        if (this.nativePainting == 0) {
            return false;
        }
        Native_onHover(this.nativePainting, new SpenMotionEvent(motionEvent));
        return true;
    }

    /**
     * Skips layouts with zero width or height, so the draw loop and native code never see an empty
     * size; left and right both 0, for example, sends nothing. The draw loop receives the size
     * before native layout runs.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.nativePainting == 0) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        if (!(width == 0 || height == 0)) {
            this.mDrawLoop.setScreenSize(width, height);
            Native_onLayout(this.nativePainting, changed, left, top, right, bottom);
        }
    }

    /**
     * Logs every progress value, then forwards all four values if a replay listener is set.
     */
    public void onProgressChanged(int progress, int current, int total, int duration) {
        Log.i(TAG, "Replay onProgressChanged = " + progress);
        SpenLayeredPaintingReplayListener spenLayeredPaintingReplayListener = this.mReplayListener;
        if (spenLayeredPaintingReplayListener == null) {
            return;
        }
        spenLayeredPaintingReplayListener.onProgressChanged(progress, current, total, duration);
    }

    /**
     * Returns false with no handle, or for a down event whose button state is exactly 2; such a
     * down reaches neither native code nor the listeners. Every other event is handled and returns
     * true, whether or not a listener or native code used it.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.nativePainting == 0 || (motionEvent.getAction() == 0 &&
                motionEvent.getButtonState() == 2)) {
            return false;
        }
        int toolType;
        // The rewrite happens before getActionMasked is read, so on these API levels a pen-button
        // gesture takes the pen-action branch.
        if (Build.VERSION.SDK_INT >= U_OS) {
            convertMotionEventPenButtonAction(motionEvent);
        }
        int actionMasked = motionEvent.getActionMasked();
        // Any of the four pen action codes selects tool type 6. Otherwise the tool type of pointer
        // 0 is used.
        if (actionMasked == MotionEventWrapper.ACTION_PEN_DOWN ||
                actionMasked == MotionEventWrapper.ACTION_PEN_MOVE ||
                actionMasked == MotionEventWrapper.ACTION_PEN_UP ||
                actionMasked == MotionEventWrapper.ACTION_PEN_CANCEL) {
            toolType = 6;
        } else {
            toolType = motionEvent.getToolType(0);
        }
        // Read from the view core, where setToolTypeAction stores it, and passed to the pen sound
        // below.
        int toolTypeAction = getToolTypeAction(toolType);
        long currentTimeMillis = System.currentTimeMillis();
        Log.i(TAG, "[JavaGesture] Paint onTouch begin. action=" + actionMasked + ", toolType=" +
                toolType + ", toolTypeAction=" + toolTypeAction);
        SpenGesture.onTouchEvent(motionEvent, false);
        this.mView.invalidate(0, 0, 0, 0);
        if (actionMasked == MotionEventWrapper.ACTION_PEN_DOWN) {
            // Records one log event per pen-down, tagged with the package name.
            SpenLogInjector.insertLog(this.mContext, "P001", this.mContext.getPackageName());
        }
        SpenTouchListener spenTouchListener = this.mPreTouchListener;
        // A pre-touch listener that returns true ends handling here. Native code, the pen sound
        // and the touch listener never see that event.
        if (spenTouchListener != null && spenTouchListener.onTouch(this.mView, motionEvent)) {
            Log.v(TAG, "[JavaGesture] Paint Performance onPreTouchViewTimeInMillis has consumed" +
                    " action=" + actionMasked + ", elapsed=" + (System.currentTimeMillis() -
                    currentTimeMillis));
            return true;
        }
        // Down events only add diagnostic logs of their historical event times; they do not change
        // how the event is handled.
        if (actionMasked == 0) {
            for (int index = 0; index < motionEvent.getHistorySize(); index++) {
                Log.i(TAG, "[JavaGesture] Paint index : " + index + " , down time : " +
                        motionEvent.getDownTime() + " , eventTime : " +
                        motionEvent.getHistoricalEventTime(index));
            }
            Log.i(TAG, "[JavaGesture] Paint down time : " + motionEvent.getDownTime() +
                    ", eventTime : " + motionEvent.getEventTime());
        }
        // The native result is not used. The pen sound and the touch listener run after native
        // code, in that order.
        Native_onTouch(this.nativePainting, new SpenMotionEvent(motionEvent));
        this.mPenSound.onTouch(motionEvent, toolTypeAction);
        SpenTouchListener spenTouchListener2 = this.mTouchListener;
        if (spenTouchListener2 != null) {
            spenTouchListener2.onTouch(this.mView, motionEvent);
        }
        Log.i(TAG, "[JavaGesture] Paint onTouch end. (" + motionEvent.getX() + ", " +
                motionEvent.getY() + "), elapsed=" + (System.currentTimeMillis() -
                currentTimeMillis) + "ms");
        return true;
    }

    /**
     * Gaining focus registers the pen sound with its playback path and losing focus unregisters
     * it. Nothing happens without a pen sound.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (this.mPenSound == null) {
            return;
        }
        if (hasWindowFocus) {
            Log.i(TAG, "onWindowFocusChanged() - hasWindowFocus : true");
            this.mPenSound.registerPenSoundSolution();
            return;
        }
        Log.i(TAG, "onWindowFocusChanged() - hasWindowFocus : false");
        this.mPenSound.unregisterPenSoundSolution();
    }

    /**
     * Returns false with no handle; the replay calls that follow work the same way.
     */
    public boolean pauseReplay() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_pauseReplay(nativePainting);
    }

    public void rasterize(int layerId) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_rasterize(nativePainting, layerId);
    }

    /**
     * Holds the instance lock, so it cannot overlap setPaintingDoc, getPaintingDoc or
     * setScreenOrientation on the same object.
     */
    public boolean requestReadyForSave() {
        synchronized (this) {
            long nativePainting = this.nativePainting;
            if (nativePainting == 0) {
                return false;
            }
            boolean readyForSave = Native_requestReadyForSave(nativePainting);
            return readyForSave;
        }
    }

    /**
     * Returns an empty string with no handle, otherwise the string from native code for the given
     * type.
     */
    public String requestUndoRedoFile(int type) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? "" : Native_requestUndoRedoFile(nativePainting, type);
    }

    public boolean resumeReplay() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_resumeReplay(nativePainting);
    }

    public boolean selectCurrentLayerContent() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_selectCurrentLayerContent(nativePainting);
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void setBlankColor(int color) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setBlankColor(nativePainting, color);
    }

    /**
     * Only stores the listener. It is called with the color first, then the coordinates.
     */
    public void setColorPickerListener(SpenColorPickerListener spenColorPickerListener) {
        this.mColorPickerListener = spenColorPickerListener;
    }

    /**
     * The array goes to native code as given; this method checks neither its length nor null.
     */
    public void setColoringArea(int[] area) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setColoringArea(nativePainting, area);
    }

    public void setColoringEnabled(boolean enabled) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setColoringEnabled(nativePainting, enabled);
    }

    public void setColoringForegroundEnabled(boolean enabled) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setColoringForegroundEnabled(nativePainting, enabled);
    }

    /**
     * Stores the listener and, while a menu exists, installs a wrapper that looks the field up at
     * each call. With no listener, the two boolean callbacks return false and onCreateContextMenu
     * does nothing. After close() the menu is gone, so only the field is stored.
     */
    public void setContextMenuListener(SpenContextMenuListener spenContextMenuListener) {
        this.mContextMenuListener = spenContextMenuListener;
        SpenContextMenu spenContextMenu = this.mContextMenu;
        if (spenContextMenu != null) {
            spenContextMenu.setContextMenuListener(new SpenContextMenuListener() {
                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this) != null &&
                            SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this)
                                    .onActionItemClicked(actionMode, menuItem);
                }

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this) != null &&
                            SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this)
                                    .onCreateActionMode(actionMode, menu);
                }

                @Override
                public void onCreateContextMenu(ContextMenu contextMenu) {
                    if (SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this) == null) {
                        return;
                    }
                    SpenPaintingViewImpl.getContextMenuListener(SpenPaintingViewImpl.this)
                            .onCreateContextMenu(contextMenu);
                }
            });
        }
    }

    public void setEraserChangeListener(SpenEraserChangeListener spenEraserChangeListener) {
        this.mEraserChangeListener = spenEraserChangeListener;
    }

    /**
     * Skips when there is no handle, the argument is null, or it equals the stored eraser. A
     * nonzero sizeLevel recomputes size from the pen name and level, and writes it into the
     * caller's object, so both the stored object and the listener see the converted size. A
     * sizeLevel of 0 keeps the size as given.
     */
    public void setEraserSettingInfo(SpenSettingPenInfo spenSettingPenInfo) {
        if (this.nativePainting != 0 && spenSettingPenInfo != null &&
                !this.mCurEraserInfo.equals(spenSettingPenInfo)) {
            int sizeLevel = spenSettingPenInfo.sizeLevel;
            if (sizeLevel != 0) {
                spenSettingPenInfo.size = SpenPenUtil.convertSizeLevelToDpSize(this.mContext,
                        spenSettingPenInfo.name, sizeLevel);
                Log.i(TAG, "setEraserSettingInfo size2=" + spenSettingPenInfo.size);
            }
            this.mCurEraserInfo = new SpenSettingPenInfo(spenSettingPenInfo);
            applyEraserSettingInfo(spenSettingPenInfo);
        }
    }

    /**
     * Skips when there is no handle, the argument is null, or it equals the stored value.
     * Otherwise it stores a new object and passes the caller's argument to native code.
     */
    public void setFillColorInfo(SpenSettingFillColorInfo spenSettingFillColorInfo) {
        if (this.nativePainting != 0 && spenSettingFillColorInfo != null &&
                !this.mCurFillColorInfo.equals(spenSettingFillColorInfo)) {
            this.mCurFillColorInfo = new SpenSettingFillColorInfo(spenSettingFillColorInfo);
            Native_setFillColorInfo(this.nativePainting, spenSettingFillColorInfo);
        }
    }

    /**
     * The cases, in order: enabling while the feature flag is off returns false. On Chrome OS,
     * every request returns false and leaves any pad alone, disables included. With no handle it
     * returns false. A disable finalizes the pad and returns true. An enable creates a pad if none
     * exists and support is reported, and returns whether a pad now exists, so a repeated enable
     * returns true without creating a second one.
     */
    public boolean setFrontBufferRenderingEnabled(boolean enabled) {
        String message;
        if (!this.mIsFbrSupportedFeature && enabled) {
            message = "setFrontBufferRenderingEnabled false. not supported feature running";
        } else if (this.mSpenLatencyConfiguration.isChromeOS()) {
            message = "setFrontBufferRenderingEnabled false. Temporarily disabled for Chrome OS";
        } else {
            long nativePainting = this.nativePainting;
            if (nativePainting == 0) {
                return false;
            }
            Log.i(TAG, "setFrontBufferRenderingEnabled = " + enabled + ", (mFbrDrawPad == null) = " +
                    (this.mFbrDrawPad == null) + ", isFBRSupported = " +
                    this.mSpenLatencyConfiguration.isFrontBufferRenderingSupported());
            if (!enabled) {
                finalizeFbrDrawPad();
                return true;
            }
            if (this.mFbrDrawPad == null &&
                    this.mSpenLatencyConfiguration.isFrontBufferRenderingSupported()) {
                createFbrDrawPad();
            }
            return this.mFbrDrawPad != null;
        }
        Log.i(TAG, message);
        return false;
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void setIntersectSelection(boolean intersect) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setIntersectSelection(nativePainting, intersect);
    }

    /**
     * Consulted only when a later call asks to enable. An existing pad stays in place.
     */
    public void setIsFbrSupportedFeature(boolean supported) {
        this.mIsFbrSupportedFeature = supported;
    }

    /**
     * The history flag is passed to native code as given.
     */
    public boolean setLayerBitmap(Bitmap bitmap, int layerId, boolean history) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setLayerBitmap(nativePainting, bitmap, layerId, history);
    }

    /**
     * Always passes false for the history flag, unlike setLayerBitmap.
     */
    public void setLayerMask(int layerId, Bitmap bitmap) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setLayerMask(nativePainting, layerId, bitmap, false);
    }

    /**
     * Chooses between zooming and panning for scroll events in onGenericMotionEvent.
     */
    public void setMouseWheelZoomEnabled(boolean enabled) {
        this.mMouseWheelZoomEnabled = enabled;
    }

    /**
     * A null document detaches native code, clears the field and returns false. A document equal
     * to the current one returns true and reloads nothing, even if mIsPaper has changed. For a new
     * document, the field is set, the depth map is sent, then the document; if native code rejects
     * it, the field is reset to null.
     */
    public synchronized boolean setPaintingDoc(SpenPaintingDoc spenPaintingDoc, boolean isUpdate) {
        if (this.nativePainting == 0) {
            Log.e(TAG, "Native canvas is null!");
            return false;
        } else if (spenPaintingDoc == null) {
            Log.e(TAG, "setPaintingDoc is closed");
            Native_setPaintingDoc(this.nativePainting, null, isUpdate);
            this.mPaintingDoc = null;
            return false;
        } else if (spenPaintingDoc.equals(this.mPaintingDoc)) {
            Log.e(TAG, "setPaintingDoc is same");
            return true;
        } else {
            this.mPaintingDoc = spenPaintingDoc;
            this.mDepthDrawable = (BitmapDrawable) this.mContext.getResources().getDrawable(
                    R.drawable.paper_kent_depthmap);
            Bitmap bitmap = this.mDepthDrawable.getBitmap();
            this.mDepthBitmap = bitmap;
            Native_setPaperDepthMap(this.nativePainting, bitmap);
            if (!Native_setPaintingDoc(this.nativePainting, spenPaintingDoc, isUpdate)) {
                Log.e(TAG, "setPaintingDoc failed");
                this.mPaintingDoc = null;
                return false;
            }
            // Paper is applied through the sketch-image path with opacity 100, after the
            // foreground coloring flag is turned on.
            if (this.mIsPaper) {
                this.mPaperDrawable = null;
                BitmapDrawable bitmapDrawable = (BitmapDrawable) this.mContext.getResources().
                        getDrawable(R.drawable.paper_kent);
                this.mPaperDrawable = bitmapDrawable;
                this.mPaperBitmap = null;
                this.mPaperBitmap = bitmapDrawable.getBitmap();
                setColoringForegroundEnabled(true);
                setSketchImage(this.mPaperBitmap, 3, 100);
            }
            // Pen sound is registered again, and its style is taken from the pen the view core
            // currently holds.
            this.mPenSound.registerPenSoundSolution();
            initPenSoundInfo(this.mViewCore.getPenStyle());
            return true;
        }
    }

    /**
     * Takes effect at the next setPaintingDoc call that receives a different document.
     */
    public void setPaperEnabled(boolean enabled) {
        this.mIsPaper = enabled;
    }

    public void setPenChangeListener(SpenPenChangeListener spenPenChangeListener) {
        this.mPenChangeListener = spenPenChangeListener;
    }

    /**
     * Follows the same rules as setEraserSettingInfo. applyPenSettingInfo also updates the pen
     * sound and notifies the pen listener.
     */
    public void setPenSettingInfo(SpenSettingPenInfo spenSettingPenInfo) {
        if (this.nativePainting != 0 && spenSettingPenInfo != null &&
                !this.mCurPenInfo.equals(spenSettingPenInfo)) {
            int sizeLevel = spenSettingPenInfo.sizeLevel;
            if (sizeLevel != 0) {
                spenSettingPenInfo.size = SpenPenUtil.convertSizeLevelToDpSize(this.mContext,
                        spenSettingPenInfo.name, sizeLevel);
                Log.i(TAG, "setPenSettingInfo size2=" + spenSettingPenInfo.size);
            }
            this.mCurPenInfo = new SpenSettingPenInfo(spenSettingPenInfo);
            applyPenSettingInfo(spenSettingPenInfo);
        }
    }

    public void setPreTouchListener(SpenTouchListener spenTouchListener) {
        this.mPreTouchListener = spenTouchListener;
    }

    /**
     * When the support value is 0, it returns before storing the flag, so isPredictionEnabled
     * keeps its old value. Otherwise the flag is stored even without a handle. Native code gets 0
     * for disabled, or the support value when enabled: a support value of 2 with enabled true
     * sends 2.
     */
    public void setPredictionEnabled(boolean enabled) {
        int supportPrediction = this.mSpenLatencyConfiguration.getSupportPrediction();
        if (supportPrediction == 0) {
            return;
        }
        this.mIsPredictionEnabled = enabled;
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setPredictionType(nativePainting, !enabled ? 0 : supportPrediction);
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void setReplayAnchorBitmapEnabled(boolean enabled) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setReplayAnchorBitmapEnabled(nativePainting, enabled);
    }

    /**
     * Returns false with no handle, otherwise the native result for the interval.
     */
    public boolean setReplayAnchorBitmapInterval(int interval) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setReplayAnchorBitmapInterval(nativePainting, interval);
    }

    public void setReplayAnchorListener(SpenReplayAnchorListener spenReplayAnchorListener) {
        this.mReplayAnchorListener = spenReplayAnchorListener;
    }

    public void setReplayListener(SpenLayeredPaintingReplayListener spenLayeredPaintingReplayListener) {
        this.mReplayListener = spenLayeredPaintingReplayListener;
    }

    public boolean setReplayPosition(int position) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setReplayPosition(nativePainting, position);
    }

    public boolean setReplaySpeed(int speed) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setReplaySpeed(nativePainting, speed);
    }

    /**
     * The argument is only logged. The display is updated first, and native code receives the
     * default display's rotation from WindowManager. Runs under the instance lock.
     */
    public void setScreenOrientation(int orientation) {
        synchronized (this) {
            if (this.nativePainting == 0) {
                return;
            }
            this.mDisplay.updateScreenOrientation(this.mContext);
            Log.i(TAG, "onOrientationChanged, orientation = " + orientation);
            Display defaultDisplay = ((WindowManager) this.mContext.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            Native_setScreenOrientation(this.nativePainting, defaultDisplay.getRotation());
        }
    }

    /**
     * Returns false with no handle, otherwise the native result.
     */
    public boolean setSelectedBitmap(Bitmap bitmap, RectF rectF) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setSelectedBitmap(nativePainting, bitmap, rectF);
    }

    public void setSelectionType(int type) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_setSelectionType(nativePainting, type);
    }

    /**
     * setPaintingDoc also calls this to lay down the paper texture.
     */
    public boolean setSketchImage(Bitmap bitmap, int mode, int opacity) {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_setSketchImage(nativePainting, bitmap, mode, opacity);
    }

    /**
     * The only setter here that logs an error when there is no handle; the others return silently.
     */
    public void setStrokeToShapeEnabled(boolean enabled) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            Log.e(TAG, "Native canvas is null!");
        } else {
            Native_setStrokeToShapeEnabled(nativePainting, enabled);
        }
    }

    /**
     * Delegates to the hover pointer; isToolTipEnabled reads the value back from it.
     */
    public void setToolTipEnabled(boolean enabled) {
        Log.i(TAG, "setToolTipEnabled=" + enabled);
        this.mHoverPointer.setToolTipEnabled(enabled);
    }

    /**
     * Stored in the view core and read back by onTouchEvent through getToolTypeAction.
     */
    public void setToolTypeAction(int toolType, int action) {
        this.mViewCore.setToolTypeAction(toolType, action);
    }

    public void setTouchListener(SpenTouchListener spenTouchListener) {
        this.mTouchListener = spenTouchListener;
    }

    /**
     * Does nothing when there is no menu, as after close().
     */
    public void startActionMode() {
        Log.i(TAG, "startActionMode");
        SpenContextMenu spenContextMenu = this.mContextMenu;
        if (spenContextMenu == null) {
            return;
        }
        spenContextMenu.startActionMode();
    }

    /**
     * Progress and completion of a started replay reach the listener through onProgressChanged and
     * onCompleted.
     */
    public boolean startReplay() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_startReplay(nativePainting);
    }

    /**
     * Hides the context menu; it does nothing when there is no menu.
     */
    public void stopActionMode() {
        Log.i(TAG, "stopActionMode");
        SpenContextMenu spenContextMenu = this.mContextMenu;
        if (spenContextMenu == null) {
            return;
        }
        spenContextMenu.hideContextMenu();
    }

    /**
     * Returns false with no handle, otherwise the native result.
     */
    public boolean stopReplay() {
        long nativePainting = this.nativePainting;
        return nativePainting == 0 ? false : Native_stopReplay(nativePainting);
    }

    /**
     * Does nothing once the handle is 0.
     */
    public void update() {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        Native_update(nativePainting);
    }

    /**
     * A null or empty array is logged and skipped. Otherwise the array goes to native code with
     * its length, and the native result is discarded.
     */
    public void updateRedo(SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        if (spenHistoryUpdateInfoArr == null || spenHistoryUpdateInfoArr.length == 0) {
            Log.e(TAG, "The parameter 'userDataList' cannot be null.");
            return;
        }
        Native_updateRedo(nativePainting, spenHistoryUpdateInfoArr, spenHistoryUpdateInfoArr.length);
    }

    /**
     * Follows the same rules as updateRedo, for the undo direction.
     */
    public void updateUndo(SpenHistoryUpdateInfo[] spenHistoryUpdateInfoArr) {
        long nativePainting = this.nativePainting;
        if (nativePainting == 0) {
            return;
        }
        if (spenHistoryUpdateInfoArr == null || spenHistoryUpdateInfoArr.length == 0) {
            Log.e(TAG, "The parameter 'userDataList' cannot be null.");
            return;
        }
        Native_updateUndo(nativePainting, spenHistoryUpdateInfoArr, spenHistoryUpdateInfoArr.length);
    }
}
