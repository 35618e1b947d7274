/*
 * Builds and drives a painting view together with its document. The constructor initialises the
 * pen library and configures the view from stored preferences. It then wires the supplied touch
 * listeners, creates the document and installs default stroke, eraser and smudge brushes. Tool
 * changes, layer selection and pointer icon changes all reach applyToolAction, which turns the
 * current layer's lock and visibility state into per-input-type actions on the view. doc is shared
 * with the layer capture helper, and createDocument keeps the two in step after first calling
 * closeDocument, so the old document's listeners are deregistered before it is replaced.
 */
package app.canvas;

import com.privivik.android.sem.SemPlatform;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.PointerIcon;

import com.privivik.android.sdk.pen.Spen;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.control.SpenControlStyleInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import compat.ColorUtils;
import app.drawing.export.LayerCaptureHelper;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import contract.DocumentListenerSet;
import contract.PaintingViewListenerSet;
import app.sync.TypedHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProPaintingController {

    /**
     * Used as the start value of the layer-id scan in createDocument. The scan only raises maxId
     * when an id exceeds it, so a document with no layers, or only ids at or below zero, leaves
     * layerCounter at this value.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * setPendingState always sets both flags together, and undo passes true. Within this class
     * they are only ever written.
     */
    public final AtomicBoolean pointerActive = new AtomicBoolean();
    public final AtomicBoolean toolActive = new AtomicBoolean();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final Context context;

    public final PaintingViewListenerSet touchListeners;
    public final DocumentListenerSet documentListeners;

    /**
     * Holds the same document and view as this controller. createDocument gives it the new
     * document and the highest layer id, and selectLayer and refreshToolForLayer read the current
     * layer through it.
     */
    public final LayerCaptureHelper layerState;

    /**
     * Stays null if construction failed in the constructor. Most methods check for that case and
     * return early.
     */
    public MouseScrollPaintingView paintingView;

    /**
     * Null before createDocument succeeds and after closeDocument. centerBitmap requires it to be
     * non-null.
     */
    public SpenProPaintingDoc doc;

    public ProDrawingConstants$TOOL_TYPE currentTool = ProDrawingConstants$TOOL_TYPE.BRUSH;

    /**
     * setTool moves the outgoing tool here before overwriting currentTool, and applyCurrentTool
     * copies it back. This gives one step of tool recall.
     */
    public ProDrawingConstants$TOOL_TYPE previousTool = ProDrawingConstants$TOOL_TYPE.BRUSH;

    public SpenSettingBrushInfo brushInfo;

    public int drawingMode = 0;

    public boolean fingerDrawingEnabled;

    public boolean spenFeatureEnabled;

    public Bitmap selectedBitmap;

    /**
     * The last icon type applied. setPointerIcon skips any request equal to it and updates it only
     * when the current layer is unlocked and visible.
     */
    public int pointerIconType = PointerIcon.TYPE_ARROW;


    public boolean hasSelection;
    public boolean erasing;
    public boolean rotated;
    public int layerIndex;
    public boolean locked;
    public boolean drawingActive;

    /**
     * Order matters here. The pen check runs first because isFingerDrawingAllowed reads
     * spenFeatureEnabled. The view is built before createDocument so the new document can be
     * attached to it. Brushes are installed only after that, and the constructor returns before
     * brush setup if the view is null.
     */
    public ProPaintingController(
            Context context,
            int width,
            int height,
            String appDirectory,
            PaintingViewListenerSet touchListenerSet,
            DocumentListenerSet documentListenerSet


    )

    {
        this.context = context;
        layerState = new LayerCaptureHelper(context);

        // If pen initialisation throws, spenFeatureEnabled stays false, which later makes
        // isFingerDrawingAllowed return true.
        try {
            Spen spen = new Spen();
            spen.initialize(context);
            this.spenFeatureEnabled = spen.isFeatureEnabled(0);
        } catch (Exception e) {
            PenLog.logError(
                    "j4.f",
                    PLog.LogCategory.COMMON,
                    "Cannot initSpen"
            );
            e.printStackTrace();
        }


        touchListeners = touchListenerSet;

        documentListeners = documentListenerSet;


        try {

            // If construction succeeds but a later setter throws, paintingView stays non-null,
            // keeping only the settings applied before the failure.
            paintingView = new MouseScrollPaintingView(context);

            // Set the blank color (outside the canvas area)

            paintingView.setBlankColor(ColorUtils.getColor(

                    context, R.color.drawing_canvas_blank_color));

            // Set the automatic shape fixing (shape correction) function

            paintingView.setStrokeToShapeEnabled(PreferenceStores.settingPreferences.getBoolean(

                            "drawing_auto_fix_shapes",

                            true));

            // Set the tooltip

            paintingView.setToolTipEnabled(!ViewUtils.isDarkMode(context));

            // Set the front-buffer rendering mode

            paintingView.setFrontBufferRenderingEnabled(
                    ViewUtils.isSamsungTabletModel(this.context)
            );

            // Set the selection type

            paintingView.setSelectionType(PreferenceStores.preferences

                    .getInt("KEY_SELECTION_TYPE",

                            0));

            // Set the hover option

            paintingView.setHoverOption(PreferenceStores.settingPreferences.getBoolean(
                    "drawing_showing_brush_on_pointer", false)
                    ? SpenProPaintingType.HoverType.HOVER_TYPE_SHAPE_AND_OUTLINE_ACTIVE_COLOR
                    : SpenProPaintingType.HoverType.HOVER_TYPE_NONE);

            // Set the gesture controller options

            if (paintingView.getGestureController() != null) {

                // Rotation defaults to enabled when the preference is absent; resetGesture rereads
                // the same key later.
                paintingView.getGestureController().setCanvasRotationEnabled(
                        PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", true));

                // To change the default snap angle of the canvas, use setRotationSnapAngle.

                paintingView.getGestureController().setRotationSnapEnabled(true);

                paintingView.getGestureController().setRotationSnapAngle(90.0f);

                paintingView.getGestureController().setRotationSnapBound(10.0f);

                // Disable the long-press hold gesture

                paintingView.getGestureController().setHoldLongPressEnabled(false);
            }

            if (paintingView.getPositioner() != null) {
                final MouseScrollPaintingView view = paintingView;

                // Set the positioner functions

                // Disable pinning the content

                SpenIPaintingPositioner positioner = view.getPositioner();

                // Pinning is also turned off in createDocument after each document is attached.
                positioner.setPinContentEnabled(false);

                // Set the minimum zoom level

                positioner.setMinScale(0.1f);

                // Set the maximum zoom level

                positioner.setMaxScale(20f);
            }

            // Set the control feature

            SpenIPaintingControlManager controlManager = paintingView.getControlManager();

            if (controlManager != null) {

                // A single style object styles all selection handles. The three handle colours
                // share one value, and the dashed border alternates black and white on a {3, 3}
                // pattern.
                final SpenControlStyleInfo styleInfo = new SpenControlStyleInfo();

                // Make the border line dashed

                styleInfo.isDashedLineEnabled = true;

                // Set the dashed-line pattern

                styleInfo.dashedLineSegment = new float[]{3, 3};

                styleInfo.baseColor = 0xFF387AFF;

                styleInfo.movedColor = 0xFF387AFF;

                styleInfo.pointBorderColor = 0xFF387AFF;

                styleInfo.dashedLineColor = Color.BLACK;

                styleInfo.dashedLineBackgroundColor = Color.WHITE;

                // Set the size and gap of the rotation circle

                styleInfo.rotationHandleSize = 18;

                styleInfo.rotationHandleDistance = 28;

                controlManager.setControlStyleInfo(styleInfo);
            }
            // The hover listener receives this controller rather than the view.
            paintingView.setOnHoverListener(new CanvasHoverListener(this));
            // Gives the capture helper the same view this controller draws into.
            if (null != layerState)

                layerState.surfaceView = paintingView;
        } catch (Exception e) {

            PenLog.logError(

                    "j4.f",

                    PLog.LogCategory.COMMON,

                    "Cannot create new " + "SpenPaintingView");

            e.printStackTrace();
        }

        // Listeners are attached only when both the view and the listener set exist. The
        // positioner and control listeners are each skipped if the view lacks that component.
        if ((paintingView != null) && (touchListeners != null)) {

            paintingView.setPreTouchListener(touchListeners.preTouchListener);

            paintingView.setTouchListener(touchListeners.touchListener);

            paintingView.setContextMenuListener(touchListeners.contextMenuListener);

            paintingView.setColorPickerListener(touchListeners.colorPickerListener);

            if (paintingView.getPositioner() != null) {

                paintingView.getPositioner()

                        .setPositionChangedListener(touchListeners.positionChangedListener);
            }

            if (paintingView.getControlManager() != null) {

                paintingView.getControlManager()

                        .setControlListener(touchListeners.controlListener);
            }
        }
        // Runs even when the view is null, in which case the document is created but not attached
        // to any view.
        createDocument(context, width, height, appDirectory);

        // Register the listener of a document

        registerListeners();

        // Must come before the first applyToolAction below, which reads it to choose the finger
        // action.
        fingerDrawingEnabled = isFingerDrawingAllowed(context);

        if (paintingView == null) return;


        paintingView.setBrushInfo(
                BrushUtilsKt.createBlackBrushInfo(),
                SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE
        );

        paintingView.setBrushAttributeInfo(
                BrushUtilsKt.createDefaultBrushAttributeInfo(),
                SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE
        );

        // Eraser size and opacity come from stored brush preferences, defaulting to 20 and 100
        // when unset. Other fields keep the defaults of a new SpenSettingBrushInfo.
        SpenSettingBrushInfo eraserBrush = new SpenSettingBrushInfo();

        eraserBrush.sizeLevel =

                PreferenceStores.brushInfo.getInt(

                        "ERASER_BRUSH_SIZE",

                        20);

        eraserBrush.colorAlphaLevel =

                PreferenceStores.brushInfo.getInt(

                        "ERASER_BRUSH_OPACITY",

                        100);

        paintingView.setBrushInfo(
                eraserBrush,
                SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER

        );

        paintingView.setBrushAttributeInfo(
                BrushUtilsKt.createDefaultBrushAttributeInfo(),
                SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER
        );
        paintingView.setBrushInfo(
                BrushUtilsKt.createWhiteBrushInfo(),
                SpenSettingBrushType.BrushMode.BRUSH_MODE_SMUDGE
        );
        paintingView.setBrushAttributeInfo(
                BrushUtilsKt.createDefaultBrushAttributeInfo(),
                SpenSettingBrushType.BrushMode.BRUSH_MODE_SMUDGE
        );
        // Applies action 2 as a fixed start value, then selects stroke mode so the view starts on
        // the brush tool that currentTool already names.
        applyToolAction(2);
        paintingView.setCurrentBrushMode(
                BrushUtilsKt.toBrushMode(ProDrawingConstants$TOOL_TYPE.BRUSH)
        );
    }


    /**
     * Unlike setTool, this does not update previousTool, so calling it twice keeps the same tool.
     * Brush mode changes only for eraser, brush and smudge; any other tool applies its level but
     * leaves the view's brush mode as it was.
     */
    public void applyCurrentTool() {

        // Restore the previous tool as the current one
        currentTool = previousTool;


        applyToolAction(BrushUtilsKt.getToolSizeLevel(currentTool));

        if (currentTool == ProDrawingConstants$TOOL_TYPE.ERASER
                || currentTool == ProDrawingConstants$TOOL_TYPE.BRUSH
                || currentTool == ProDrawingConstants$TOOL_TYPE.SMUDGE) {

            paintingView.setCurrentBrushMode(

                    BrushUtilsKt.toBrushMode(currentTool));
        }
    }

    /**
     * Ignored when no document is open.
     */
    public void commitHistory(SpenHistoryUpdateInfo info) {
        if (null == doc) return;
        doc.commitHistory(info);
    }

    /**
     * Requires the view, when present, to have a gesture controller. It rereads the rotation
     * preference and drops any selected bitmap by passing null with an empty rect. It then asks
     * for hover again, which setHoverVisible honours only when the brush-on-pointer preference is
     * on.
     */
    public void resetGesture() {
        if (paintingView != null) {
            SpenIPaintingGestureController gestureController;
            gestureController = paintingView.getGestureController();
            TypedHolder pref = PreferenceStores.settingPreferences;
            gestureController.setCanvasRotationEnabled(
                    pref.getBoolean(
                            "drawing_rotate_canvas",
                            true));
            if (paintingView.isSelectedBitmap()) {
                paintingView.setSelectedBitmap(null, new RectF());
            }
        }
        setHoverVisible(true);
    }

    /**
     * Closes the history group for whichever layer is current. Returns false when no document is
     * open.
     */
    public boolean saveCurrentLayerHistory() {
        if (doc == null) return false;
        return endLayerHistory(doc.getCurrentLayerId());
    }

    /**
     * The update covers the whole canvas, so a 1920 by 1080 canvas yields RectF(0, 0, 1920, 1080),
     * and the redo file is requested from the view for the given layer. If the view is null, info
     * stays null and endHistoryGroup still receives it. The return value is whatever the document
     * reports.
     */
    public boolean endLayerHistory(int layerId) {
        if (null == doc) return false;

        SpenHistoryUpdateInfo info = null;
        if (null != paintingView && doc != null) {
            info = new SpenHistoryUpdateInfo();
            info.updateRect =
                    new RectF(
                            0,
                            0,
                            paintingView.getCanvasWidth(),
                            paintingView.getCanvasHeight());

            info.undoFile = "";
            info.layerId = layerId;
            info.redoFile = paintingView.requestUndoRedoFile(layerId);

        } else {
            PenLog.logDebug(
                    "j4.f",
                    PLog.LogCategory.COMMON,
                    "getUserData error"
            );
        }

        final boolean saved = doc.endHistoryGroup(info);
        return saved;
    }

    /**
     * Returns width and height boxed in a raw Pair, or null when no document is open.
     */
    public Pair getCanvasSize() {
        if (null == doc) {
            return null;
        }
        return new Pair(doc.getWidth(), doc.getHeight());
    }


    /**
     * Centres the bitmap in document coordinates. For example, a 1000 by 800 document and a 200 by
     * 100 bitmap give left 400, top 350, right 600 and bottom 450. A bitmap larger than the
     * document yields a negative left or top.
     */
    public RectF centerBitmap(Bitmap bitmap) {
        final RectF rect = new RectF();
        final float left = (doc.getWidth() - bitmap.getWidth()) / 2f;
        final float top = (doc.getHeight() - bitmap.getHeight()) / 2f;
        rect.set(
                left, top,
                left + bitmap.getWidth(), top + bitmap.getHeight()
        );
        return rect;
    }

    /**
     * Does not register listeners; the constructor calls registerListeners afterwards. If creation
     * throws, the error is logged and doc is left null, because closeDocument has already cleared
     * it.
     */
    public void createDocument(

            Context context, int width, int height, String appDirectory) {

        try {

            closeDocument();

            doc = new SpenProPaintingDoc(
                    context, width, height, appDirectory
            );

            // Set the background color of the document

            doc.setBackgroundColor(
                    ColorUtils.getColor(
                            context, R.color.drawing_canvas_background_color)
            );

            // Set the document to the view

            if (paintingView != null) {

                paintingView.setProPaintingDoc(doc, true);


                SpenIPaintingPositioner positioner = paintingView.getPositioner();
                if (null != positioner) positioner.setPinContentEnabled(false);
            }

            // Set the document and the highest layer id to the layer helper

            if (layerState != null) {

                layerState.doc = doc;

                if (doc != null) {


                    int maxId = DEFAULT_FLAG;

                    // Finds the highest existing layer id so the helper's counter matches it. For
                    // example, ids 1, 4 and 2 set layerCounter to 4.
                    for (
                            int i = DEFAULT_FLAG,
                            size = doc.getLayerCount();
                            i < size;
                            i++
                    ) {

                        int id = doc.getLayerIdByIndex(i);

                        if (maxId < id) {

                            maxId = id;
                        }
                    }
                    layerState.layerCounter = maxId;
                }
            }
        } catch (Exception e) {

            PenLog.logError(

                    "j4.f",

                    PLog.LogCategory.COMMON,

                    "Cannot create new SpenPaintingView");

            e.printStackTrace();
        }
    }

    /**
     * Finger drawing is always allowed without pen support or on the cover display. Otherwise the
     * finger preference decides, and when it is unset its default is the inverse of pen-only mode:
     * pen-only on gives false, and off gives true.
     */
    public boolean isFingerDrawingAllowed(Context context) {
        if (!spenFeatureEnabled) {
            return true;
        }
        if (ViewUtils.isCoverDisplay(
                context.getResources().getConfiguration()
        )) {
            return true;
        }
        TypedHolder pref = PreferenceStores.settingPreferences;
        return pref.getBoolean(
                "drawing_finger_drawing",
                !pref.getBoolean("drawing_coloring_s_pen_only_mode",
                        false)
        );
    }

    /**
     * Does nothing without a document or a listener set. closeDocument deregisters these same
     * three listeners.
     */
    public void registerListeners() {

        if (doc == null) {

            return;
        }

        if (documentListeners != null) {

            // Real-time history manager (UNDO/REDO)

            doc.registerHistoryEventListener(

                    documentListeners.historyListener);

            doc.registerObjectEventListener(

                    documentListeners.objectListener);

            doc.registerLayerEventListener(

                    documentListeners.layerListener);
        }
    }

    /**
     * Listeners are deregistered before the document is closed. If any step throws, the exception
     * is printed and doc keeps its old reference, because the null assignment comes last.
     */
    public void closeDocument() {
        if (doc != null) {
            try {
                if (documentListeners != null) {

                    doc.deregisterHistoryEventListener(

                            documentListeners.historyListener);

                    doc.deregisterObjectEventListener(

                            documentListeners.objectListener);

                    doc.deregisterLayerEventListener(

                            documentListeners.layerListener);
                }

                doc.close();

                doc = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the view or its positioner is missing.
     */
    public void setFitContent() {
        if (null != paintingView && paintingView.getPositioner() != null) {
            paintingView
                    .getPositioner()
                    .setContentScaleMode(SpenIPaintingPositioner.ContentScaleMode.FIT_OPTIMAL);
        }
    }

    /**
     * Maps the index to a layer id through the helper's document; without a document, the id stays
     * -1 and no layer is set. It then reapplies the current tool's level so the new layer's lock
     * and visibility take effect.
     */
    public void selectLayer(int index) {
        if (null == layerState) return;
        int layerId = -1;
        final SpenProPaintingDoc layerDoc = layerState.doc;
        if (layerDoc != null) {
            layerId = layerDoc.getLayerIdByIndex(index);
        }
        if (layerState.doc != null) {
            layerState.doc.setCurrentLayer(layerId);
        }
        applyToolAction(BrushUtilsKt.getToolSizeLevel(currentTool));
    }

    public void setPendingState(boolean enabled) {
        pointerActive.set(enabled);
        toolActive.set(enabled);
    }

    /**
     * The icon changes only when it differs from the last one and the current layer is unlocked
     * and visible. Otherwise the request is dropped and pointerIconType is left alone, so the same
     * type is tried again next time. A missing platform method or class is caught and logged, and
     * the mouse action is still updated.
     */
    public void setPointerIcon(int newType) {
        if (paintingView != null && pointerIconType != newType) {
            final SpenProPaintingDoc doc = this.doc;
            final boolean currentLayerLocked;
            // A locked layer counts as not visible, so visibility is only checked when the layer
            // is unlocked.
            currentLayerLocked = doc != null && doc.getLayerLockState(doc.getCurrentLayerId());
            final boolean currentLayerVisible;
            currentLayerVisible = !currentLayerLocked && doc != null && doc.isLayerVisible(doc.getCurrentLayerId());

            if (currentLayerVisible) {
                pointerIconType = newType;

                try {
                    SemPlatform.semSetPointerIcon(paintingView,
                            MotionEvent.TOOL_TYPE_MOUSE,

                            PointerIcon.getSystemIcon(
                                    context,
                                    pointerIconType
                            )
                    );
                } catch (NoSuchMethodError
                         | NoSuchFieldError
                         | NoClassDefFoundError
                         | Exception e
                ) {
                    PenLog.logError(
                            "j4.f",
                            PLog.LogCategory.UI,
                            "Failed to set pointer icon."
                    );
                }

                // Grab and grabbing icons give the mouse action 1; any other icon restores the
                // current tool's level.
                final boolean isGrabIcon = pointerIconType == PointerIcon.TYPE_GRAB
                        || pointerIconType == PointerIcon.TYPE_GRABBING;

                paintingView.setToolTypeAction(
                        MotionEvent.TOOL_TYPE_MOUSE,
                        isGrabIcon ? 1
                                : BrushUtilsKt.getToolSizeLevel(currentTool)
                );
            }
        }
    }

    /**
     * Changes the hover option only when the brush-on-pointer preference is on; otherwise the
     * existing option stays.
     */
    public void setHoverVisible(boolean visible) {
        if (null == paintingView) return;
        final boolean usePointerAsBrush = PreferenceStores.settingPreferences.getBoolean(
                "drawing_showing_brush_on_pointer",
                false
        );
        if (usePointerAsBrush) {
            paintingView.setHoverOption(
                    visible
                            ? SpenProPaintingType.HoverType.HOVER_TYPE_SHAPE_AND_OUTLINE_ACTIVE_COLOR
                            : SpenProPaintingType.HoverType.HOVER_TYPE_NONE
            );
        }
    }

    /**
     * On an unlocked, visible current layer, stylus and mouse get toolAction, and finger gets it
     * only when finger drawing is enabled, else 1. On a locked or hidden layer, or with no
     * document, all three get 0. For example, applyToolAction(2) on a locked layer sets every type
     * to 0.
     */
    public void applyToolAction(int toolAction) {
        if (null == paintingView) {
            return;
        }
        PenLog.logDebug(
                "j4.f",
                PLog.LogCategory.COMMON,
                "setToolTypeAction"
                        + ", action = "
                        + toolAction
        );

        // Lock is tested first, so a locked layer is treated as not visible even if its visibility
        // flag is set.
        final boolean currentLayerLocked = doc != null && doc.getLayerLockState(doc.getCurrentLayerId());
        final boolean currentLayerVisible = !currentLayerLocked && doc != null && doc.isLayerVisible(doc.getCurrentLayerId());
        final int sharedAction;
        if (currentLayerVisible) {
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_STYLUS,
                    toolAction
            );
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_MOUSE,
                    toolAction
            );
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_FINGER,
                    fingerDrawingEnabled ? toolAction : 1
            );
            sharedAction = 7;
        } else {
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_STYLUS,
                    0
            );
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_MOUSE,
                    0
            );
            paintingView.setToolTypeAction(
                    MotionEvent.TOOL_TYPE_FINGER,
                    0
            );
            sharedAction = 0;
        }
        // Tool type 6 and the eraser get the same action, depending on the layer state
        paintingView.setToolTypeAction(
                6,
                sharedAction
        );
        paintingView.setToolTypeAction(
                MotionEvent.TOOL_TYPE_ERASER,
                sharedAction
        );
    }

    /**
     * Records the outgoing tool for applyCurrentTool, then applies the new tool's level. Brush
     * mode switches only for eraser, brush and smudge. Passing the current tool makes previousTool
     * equal to it.
     */
    public void setTool(ProDrawingConstants$TOOL_TYPE tool) {
        if (paintingView == null) {
            PenLog.logError(
                    "j4.f",
                    PLog.LogCategory.COMMON,
                    "DrawProPaintingSurfaceView is NULL"
            );
            return;
        }

        this.previousTool = currentTool;
        this.currentTool = tool;

        applyToolAction(BrushUtilsKt.getToolSizeLevel(tool));
        if (tool == ProDrawingConstants$TOOL_TYPE.ERASER
                || tool == ProDrawingConstants$TOOL_TYPE.BRUSH
                || tool == ProDrawingConstants$TOOL_TYPE.SMUDGE) {
            paintingView.setCurrentBrushMode(
                    BrushUtilsKt.toBrushMode(tool)
            );
        }
    }

    /**
     * Does nothing without a document, a view, or anything to undo. The view is updated with the
     * returned infos before the pending flags are raised. With clearRedo set, the redo history is
     * cleared after the undo, so the undone step cannot be redone.
     */
    public void undo(boolean clearRedo) {
        if (doc == null || paintingView == null || !doc.isUndoable()) {
            return;
        }

        final SpenHistoryUpdateInfo[] historyInfo = doc.undo();
        paintingView.updateUndo(historyInfo);
        setPendingState(true);
        if (clearRedo) {
            doc.clearRedoHistory();
        }
    }

    /**
     * Reapplies the tool level only if the item's layer is the current one. Without a helper
     * document, -1 is compared, which matches only an item whose id is -1.
     */
    public void refreshToolForLayer(LayerItem layerItem) {
        if (null == layerItem) return;
        int currentLayerId = -1;
        if (layerState != null && layerState.doc != null) {
            currentLayerId = layerState.doc.getCurrentLayerId();
        }
        if (layerItem.layerId == currentLayerId) {
            applyToolAction(BrushUtilsKt.getToolSizeLevel(currentTool));
        }
    }
}
