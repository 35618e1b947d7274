/*
 * Wraps one ProPaintingController session, built in the constructor, and gives the drawing screen
 * layer, history, tool, snapshot and brush operations over it. Each method reads the session, then
 * its document, layer helper or painting view, and returns a fixed fallback (false, -1, 0 or null)
 * when any of them is absent. Layer edits go through the document and are then recorded with
 * commitHistory where a history entry is needed. Brush changes are pushed to the painting view,
 * and some are kept in the session or in preferences. Once release runs, the view is detached and
 * nulled, so later calls take their fallback paths.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import io.reactivex.Observable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Pair;

import app.canvas.MouseScrollPaintingView;
import app.canvas.ProPaintingController;
import contract.DocumentListenerSet;
import contract.PaintingViewListenerSet;
import contract.PresenterContract;
import app.host.TaggedHolder;
import app.drawing.export.LayerCaptureHelper;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.basicpainting.StrokeReplayListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import image.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProPaintingDocumentModel {
    /**
     * Set to true by setBrushAttributeInfo; nothing in this class clears it.
     */
    public final AtomicBoolean brushChanged = new AtomicBoolean();
    public final Context context;
    public final HashMap cache = new HashMap();
    /**
     * Read by canAddLayer, where true raises the layer limit by one.
     */
    public boolean allowExtraLayer;
    /**
     * Must be a ProDrawingPresenter when set, because setBrushAttributeInfo casts it to that type.
     */
    public PresenterContract stateListener;
    public boolean isLoading = false;
    /**
     * Recorded by applyBrushInfo, whether or not the view took the brush.
     */
    public boolean useSettingsBrush;
    public boolean isReady = true;
    public boolean isSaving;
    /**
     * Every method checks this for null before use, and release leaves the field itself in place.
     */
    public ProPaintingController session;

    public int toolMode;

    public static final int NONE = 0;

    /**
     * Wires the view and document listener sets to handler objects that each hold this model, then
     * opens the session with the last canvas size that was used.
     */
    public ProPaintingDocumentModel(Context context) {
        PaintingViewListenerSet listeners = new PaintingViewListenerSet();
        DocumentListenerSet documentListeners = new DocumentListenerSet();
        this.context = context;
        // One PenTouchListener class serves four slots, each built with a different integer and
        // this model as its back reference.
        listeners.preTouchListener = new PenTouchListener(0, this);
        listeners.touchListener = new PenTouchListener(1, this);
        listeners.contextMenuListener = new ContextMenuHandler(this);
        listeners.positionChangedListener = new PenTouchListener(2, this);
        listeners.colorPickerListener = new PenTouchListener(3, this);
        listeners.controlListener = new PaintingControlListener(this);
        documentListeners.historyListener = new HistoryListener(this);
        documentListeners.objectListener = new ObjectListener(this);
        documentListeners.layerListener = new LayerListener(this);
        Enums.CanvasSizePresets presets = Enums.CanvasSizePresets.STANDARD;
        // Width and height are read separately, so each falls back to the STANDARD preset on its
        // own when its key is missing.
        int width = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_WIDTH", presets.getWidth());
        int height = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_HEIGHT", presets.getHeight());
        // A null path is passed when caching is off, so the controller gets no cache directory.
        String cachePath = ViewUtils.isCacheEnabled() ? StoragePaths.externalCacheDir : null;
        this.session = new ProPaintingController(context, width, height, cachePath, listeners, documentListeners);
        // Runs only after the controller exists, so the fit applies to the canvas just sized.
        session.setFitContent();
    }

    /**
     * Turns a layer's shadow on or off from layerItem.hasShadow, refreshes the item's thumbnail
     * and records a history entry; does nothing without a session or layer helper.
     */
    public final void applyLayerShadow(LayerItem layerItem) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                boolean hasShadow = layerItem.hasShadow;
                SpenProPaintingDoc doc = layerLibrary.doc;
                int layerId = layerItem.layerId;
                if (doc != null) {
                    // The effect is only configured when turning the shadow on: offset 13 down,
                    // variance 5, translucent black.
                    if (hasShadow) {
                        PointF offset = new PointF(0.0F, 13.0F);
                        // Color.parseColor reads this as ARGB, so alpha is 0x87 (135 of 255) over
                        // black.
                        int shadowColor = Color.parseColor("#87000000");
                        SpenProPaintingDoc.ShadowEffect effect = new SpenProPaintingDoc.ShadowEffect();
                        effect.offset = offset;
                        effect.variance = 5.0F;
                        effect.color = shadowColor;
                        doc.setLayerShadowEffect(layerId, effect);
                    }
                    // Runs in both cases, so turning the shadow off hides the effect but does not
                    // overwrite the stored one.
                    doc.setLayerShadowEffectVisibility(layerId, hasShadow);
                }
                // Taken after the shadow change so the item's image shows the new state; it runs
                // even when the document is null.
                layerItem.image = layerLibrary.captureLayerThumbnail(layerId);
                // An empty update info is committed, with no layer id, rect or undo/redo files
                // set.
                proPaintingController.commitHistory(new SpenHistoryUpdateInfo());
            }
        }
    }

    /**
     * Opens a history group on the document and returns its result; endHistory closes it. Both
     * return false without a session or document.
     */
    public final boolean beginHistory() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        return doc != null && doc.beginHistoryGroup();
    }

    /**
     * Builds one LayerItem per document layer through buildLayerInfo; returns null, not an empty
     * list, when the session, layer helper or document is missing.
     */
    public final ArrayList getLayers() {
        ProPaintingController proPaintingController = this.session;
        ArrayList<LayerItem> list = null;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    list = new ArrayList<>();
                    int layerCount = doc.getLayerCount();
                    for (int index = 0; index < layerCount; index++) {
                        // The document is read again on each pass, and a null here skips that
                        // layer.
                        SpenProPaintingDoc currentDoc = layerLibrary.doc;
                        Integer layerId = currentDoc != null ? currentDoc.getLayerIdByIndex(index) : null;
                        LayerItem layerItem = layerId != null ? layerLibrary.buildLayerInfo(layerId.intValue()) : null;
                        if (layerItem != null) {
                            // Each item goes in at its own index field rather than being appended,
                            // so list order follows that field.
                            list.add(layerItem.index, layerItem);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Closes the group opened by beginHistory; false without a session or document.
     */
    public final boolean endHistory() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        return doc != null && doc.endHistoryGroup();
    }

    /**
     * -1 stands for "no current layer" when the session, helper or document is absent.
     */
    public final int getCurrentLayerId() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    return doc.getCurrentLayerId();
                }
            }
        }
        return -1;
    }

    /**
     * Captures the whole page at scale 1.0 and packs it with the document and view; returns null
     * unless the document, view and bitmap are all present.
     */
    public final TaggedHolder captureSnapshot() {
        ProPaintingController proPaintingController = this.session;
        TaggedHolder snapshot = null;
        if (proPaintingController != null) {
            SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
            Bitmap bitmap = spenProPaintingSurfaceView == null
                    ? null
                    : spenProPaintingSurfaceView.capturePage(1.0F, SpenProPaintingType.CaptureType.CAPTURE_ALL);
            SpenProPaintingDoc doc = proPaintingController.doc;
            if (doc != null) {
                MouseScrollPaintingView paintingView = proPaintingController.paintingView;
                if (paintingView != null && bitmap != null) {
                    snapshot = new TaggedHolder(doc, paintingView, bitmap);
                }
            }
        }
        return snapshot;
    }

    /**
     * 0 when there is no session, helper or document.
     */
    public final int getLayerCount() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    return doc.getLayerCount();
                }
            }
        }
        return 0;
    }

    /**
     * Lists layer ids from the first user layer upward, in index order; null when no document is
     * reachable.
     */
    public final int[] getLayerIds() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                boolean hasExtraBottomLayer = ViewUtils.isRemixType(proPaintingController.drawingMode);
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    // the bottom layers of the stack are left out
                    int firstIndex = hasExtraBottomLayer ? 2 : 1;
                    int layerCount = doc.getLayerCount();
                    int[] layerIds = new int[layerCount - firstIndex];
                    for (int index = firstIndex; index < layerCount; index++) {
                        // The index is shifted down by firstIndex so the array starts at 0.
                        layerIds[index - firstIndex] = doc.getLayerIdByIndex(index);
                    }
                    return layerIds;
                }
            }
        }
        return null;
    }

    /**
     * -1 when the document cannot be reached; otherwise the document's own answer.
     */
    public final int getLayerIndex(int layerId) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    return doc.getLayerIndex(layerId);
                }
            }
        }
        return -1;
    }

    /**
     * Picks a string resource id explaining why the current layer can't be drawn on, or -1 when it
     * is visible and unlocked.
     */
    public final int getLayerErrorMessage() {
        ProPaintingController proPaintingController = this.session;
        boolean visible = false;
        if (proPaintingController != null) {
            SpenProPaintingDoc doc = proPaintingController.doc;
            // Without a session or document, visible stays false, so the method then returns the
            // hidden-layer message.
            visible = doc != null && doc.isLayerVisible(doc.getCurrentLayerId());
        }
        ProPaintingController proPaintingController2 = this.session;
        boolean locked = false;
        if (proPaintingController2 != null) {
            SpenProPaintingDoc doc = proPaintingController2.doc;
            locked = doc != null && doc.getLayerLockState(doc.getCurrentLayerId());
        }
        // The combined case is tested first, since the single checks below would otherwise catch
        // it.
        if (!visible && locked) {
            return R.string.drawing_error_message_for_hidden_and_lock;
        }
        if (!visible) {
            return R.string.drawing_error_message_for_hidden;
        }
        if (locked) {
            return R.string.drawing_error_message_for_lock;
        }
        return -1;
    }

    /**
     * Reads the controller's atomic toolActive flag; false without a session.
     */
    public final boolean isBusy() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.toolActive.get();
    }

    /**
     * Checks the layer count against a cap of 2 when restricted or 15 otherwise, plus one with
     * allowExtraLayer. Example: restricted with the extra allowed gives a cap of 3, so 2 layers
     * returns true and 3 returns false. Without a document it returns false.
     */
    public final boolean canAddLayer(boolean isRestricted) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            boolean allowExtra = this.allowExtraLayer;
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    int layerCount = doc.getLayerCount();
                    // layer limit, raised by one when an extra layer is allowed
                    int limit = isRestricted ? 2 : 15;
                    return layerCount < (allowExtra ? limit + 1 : limit);
                }
            }
        }
        return false;
    }

    /**
     * True only when the current layer is unlocked and visible; a missing document fails the
     * visibility check and returns false.
     */
    public final boolean isLayerEditable() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        if (doc != null && doc.getLayerLockState(doc.getCurrentLayerId())) {
            return false;
        }
        SpenProPaintingDoc currentDoc = proPaintingController.doc;
        return currentDoc != null && currentDoc.isLayerVisible(currentDoc.getCurrentLayerId());
    }

    /**
     * Without a session, emits a single false. Otherwise it fixes the current layer id now (-1
     * without a document) and returns an observable that runs the BrushActionHandler each time it
     * is subscribed.
     */
    public final Observable observeCurrentLayer() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return new io.reactivex.internal.operators.observable.ObservableJust(Boolean.FALSE);
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        int currentLayerId = doc != null ? doc.getCurrentLayerId() : -1;
        BrushActionHandler handler = new BrushActionHandler(proPaintingController, currentLayerId, 4);
        // ObservableCreate runs this source once per subscriber, handing it the emitter wrapped in
        // a QueryEmitter.
        return new io.reactivex.internal.operators.observable.ObservableCreate(emitter -> handler.subscribe(new reactive.QueryEmitter<>(emitter)));
    }

    /**
     * Compares the controller's current tool with EYEDROPPER; isSelectionMode and
     * isTransformActive follow the same pattern.
     */
    public final boolean isEyedropperActive() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.currentTool == ProDrawingConstants$TOOL_TYPE.EYEDROPPER;
    }

    /**
     * false without a session or document; otherwise the document's redo state.
     */
    public final boolean canRedo() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        return doc != null && doc.isRedoable();
    }

    /**
     * Asks the painting view whether a bitmap selection exists; false once release has nulled the
     * view.
     */
    public final boolean hasSelectedBitmap() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
        return spenProPaintingSurfaceView != null && spenProPaintingSurfaceView.isSelectedBitmap();
    }

    public final boolean isSelectionMode() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.currentTool == ProDrawingConstants$TOOL_TYPE.SELECTION;
    }

    /**
     * True when the session, its painting view and its document are all present.
     */
    public final boolean isSessionReady() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.paintingView != null && proPaintingController.doc != null;
    }

    /**
     * Returns the controller's spenFeatureEnabled flag; false without a session.
     */
    public final boolean isPenOnlyMode() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.spenFeatureEnabled;
    }

    public final boolean isTransformActive() {
        ProPaintingController proPaintingController = this.session;
        return proPaintingController != null && proPaintingController.currentTool == ProDrawingConstants$TOOL_TYPE.TRANSFORM;
    }

    /**
     * Mirrors canRedo for the undo stack.
     */
    public final boolean canUndo() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController == null) {
            return false;
        }
        SpenProPaintingDoc doc = proPaintingController.doc;
        return doc != null && doc.isUndoable();
    }

    /**
     * Merges layerIds into layerId and records one history entry holding before and after files
     * for that layer.
     */
    public final void mergeLayers(int layerId, int[] layerIds) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenHistoryUpdateInfo info = new SpenHistoryUpdateInfo();
                info.layerId = layerId;
                Pair canvasSize = proPaintingController.getCanvasSize();
                // When the canvas size is unknown the update rect stays unset; otherwise it covers
                // the whole canvas, e.g. a 1080x1920 canvas gives (0, 0, 1080, 1920).
                if (canvasSize != null) {
                    info.updateRect = new RectF(0.0F, 0.0F, ((Integer) canvasSize.first).intValue(),
                            ((Integer) canvasSize.second).intValue());
                }
                SpenProPaintingSurfaceView viewBefore = proPaintingController.paintingView;
                // Requested before mergeLayers so the undo file holds the layers as they were
                // before merging.
                info.undoFile = viewBefore == null ? null : viewBefore.requestUndoRedoFile(info.layerId);
                SpenProPaintingDoc doc = layerLibrary.doc;
                if (doc != null) {
                    doc.mergeLayers(layerId, layerIds);
                }
                SpenProPaintingSurfaceView viewAfter = proPaintingController.paintingView;
                // Requested after the merge so redo restores the merged result; the entry is
                // committed even if the document was null and no merge ran.
                info.redoFile = viewAfter == null ? null : viewAfter.requestUndoRedoFile(info.layerId);
                proPaintingController.commitHistory(info);
            }
        }
    }

    /**
     * Moves the layer at the given index by step positions, looking up its id first because
     * moveLayerIndex takes an id.
     */
    public final void moveLayer(int index, int step) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            LayerCaptureHelper layerLibrary = proPaintingController.layerState;
            if (layerLibrary != null) {
                SpenProPaintingDoc spenProPaintingDoc2 = layerLibrary.doc;
                // -1 only when the document is null, and in that case the move below is skipped
                // too.
                int layerIdByIndex = spenProPaintingDoc2 != null ? spenProPaintingDoc2.getLayerIdByIndex(index) : -1;
                PenLog.logDebug("j4.f", PLog.LogCategory.UI, "layerId = " + layerIdByIndex + ", step = " + step);
                SpenProPaintingDoc spenProPaintingDoc = layerLibrary.doc;
                if (spenProPaintingDoc != null) {
                    spenProPaintingDoc.moveLayerIndex(layerIdByIndex, step);
                }
            }
        }
    }

    /**
     * Tears down the painting view and frees the selected bitmap; the session object itself stays
     * set.
     */
    public final void release() {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one; the runnable runs 100 ms later.
            new Handler().postDelayed(new DispatchRunnable(proPaintingController, 9), 100L);
            SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
            if (spenProPaintingSurfaceView != null) {
                // Listeners are cleared before the document is detached and the view closed, so
                // none of them fires into a closing view.
                spenProPaintingSurfaceView.setPreTouchListener(null);
                proPaintingController.paintingView.setTouchListener(null);
                proPaintingController.paintingView.setContextMenuListener(null);
                proPaintingController.paintingView.setColorPickerListener(null);
                if (proPaintingController.paintingView.getPositioner() != null) {
                    proPaintingController.paintingView.getPositioner().setPositionChangedListener(null);
                }
                if (proPaintingController.paintingView.getControlManager() != null) {
                    proPaintingController.paintingView.getControlManager().setControlListener(null);
                }
                proPaintingController.paintingView.setProPaintingDoc(null, false);
                proPaintingController.paintingView.close();
                // Nulling the view makes isSessionReady and the view-based methods take their
                // fallback paths afterwards.
                proPaintingController.paintingView = null;
            }
            Bitmap bitmap = proPaintingController.selectedBitmap;
            if (bitmap != null) {
                // The bitmap is recycled and the reference dropped, so nothing later draws from
                // it.
                bitmap.recycle();
                proPaintingController.selectedBitmap = null;
            }
            // clears the held disposables while the container stays usable
            proPaintingController.disposables.clear();
        }
    }

    /**
     * Applies stroke attributes to the view when both exist; the presenter is told and
     * brushChanged is set even when the info is null.
     */
    public final void setBrushAttributeInfo(SpenSettingBrushAttributeInfo spenSettingBrushAttributeInfo) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null) {
            if (spenSettingBrushAttributeInfo != null) {
                SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
                if (spenProPaintingSurfaceView != null) {
                    spenProPaintingSurfaceView.setBrushAttributeInfo(spenSettingBrushAttributeInfo, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
                }
            }
        }
        PresenterContract presenterContract = this.stateListener;
        if (presenterContract != null) {
            ((ProDrawingPresenter) presenterContract).getActivity().ifPresent(new DraftItemTask(spenSettingBrushAttributeInfo, 13));
        }
        this.brushChanged.set(true);
    }

    /**
     * Sets the stroke color on the session's brush and keeps the fill color in step with it; does
     * nothing without a view or stored brush info.
     */
    public final void setBrushColor(int color) {
        if (this.session != null) {
            ColorModel.getInstance();
            // When this returns false, the stored remembered color replaces the argument, which
            // only serves as the default if none is stored.
            if (!ViewUtils.isBrushRememberColor()) {
                color = PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", color);
            }
            ProPaintingController proPaintingController = this.session;
            SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
            if (spenProPaintingSurfaceView != null) {
                SpenSettingBrushInfo brushInfo = proPaintingController.brushInfo;
                if (brushInfo != null) {
                    // The session's brush object is changed in place and then given back to the
                    // view as the stroke brush.
                    brushInfo.color = color;
                    spenProPaintingSurfaceView.setBrushInfo(brushInfo, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
                    SpenProPaintingSurfaceView currentView = proPaintingController.paintingView;
                    if (currentView != null) {
                        SpenSettingFillColorInfo fillColorInfo = currentView.getFillColorInfo();
                        // Fill is forced opaque: 0x40FF0000 becomes 0xFFFF0000.
                        int opaqueColor = color | 0xff000000;
                        // The fill info is only replaced when missing or different, taking its
                        // tolerance from preferences with a default of 50.
                        if (fillColorInfo == null || fillColorInfo.fillColor != opaqueColor) {
                            SpenSettingFillColorInfo info = new SpenSettingFillColorInfo();
                            info.floodFillTolerance = PreferenceStores.brushInfo.getInt("FILL_TOLERANCE_RANGE", 50);
                            info.fillColor = opaqueColor;
                            proPaintingController.paintingView.setFillColorInfo(info);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the brush to the view for the given mode. Stroke brushes are also kept on the
     * session, smudge and eraser settings are saved to preferences, and any other mode only
     * reaches the view.
     */
    public final void setBrushInfo(SpenSettingBrushInfo spenSettingBrushInfo, SpenSettingBrushType.BrushMode brushMode) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null && spenSettingBrushInfo != null && proPaintingController.paintingView != null) {
            if (brushMode == SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE) {
                proPaintingController.brushInfo = spenSettingBrushInfo;
            } else if (brushMode == SpenSettingBrushType.BrushMode.BRUSH_MODE_SMUDGE) {
                // The cast drops any fraction, so a level of 3.7 is saved as 3.
                int size = (int) spenSettingBrushInfo.sizeLevel;
                int opacity = (int) spenSettingBrushInfo.colorAlphaLevel;
                PreferenceStores.brushInfo.putInt(size, "SMUDGE_BRUSH_SIZE");
                PreferenceStores.brushInfo.putInt(opacity, "SMUDGE_BRUSH_OPACITY");
            } else if (brushMode == SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER) {
                int size = (int) spenSettingBrushInfo.sizeLevel;
                int opacity = (int) spenSettingBrushInfo.colorAlphaLevel;
                PreferenceStores.brushInfo.putInt(size, "ERASER_BRUSH_SIZE");
                PreferenceStores.brushInfo.putInt(opacity, "ERASER_BRUSH_OPACITY");
            }
            // Runs for every mode once the null checks pass, so the view always gets the brush.
            proPaintingController.paintingView.setBrushInfo(spenSettingBrushInfo, brushMode);
        }
    }

    /**
     * Installs a stroke brush with the same remembered-color rule as setBrushColor, changing the
     * passed object's color in place.
     */
    public final void applyBrushInfo(SpenSettingBrushInfo spenSettingBrushInfo, boolean useSettingsBrush) {
        if (this.session != null && spenSettingBrushInfo != null) {
            ColorModel.getInstance();
            spenSettingBrushInfo.color = !ViewUtils.isBrushRememberColor() ? PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", spenSettingBrushInfo.color) : spenSettingBrushInfo.color;
            ProPaintingController proPaintingController = this.session;
            SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingController.paintingView;
            if (spenProPaintingSurfaceView != null) {
                proPaintingController.brushInfo = spenSettingBrushInfo;
                spenProPaintingSurfaceView.setBrushInfo(spenSettingBrushInfo, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
            }
            // Stored even when there is no view and the brush was not applied.
            this.useSettingsBrush = useSettingsBrush;
        }
    }

    /**
     * Replaces a layer's pixels with the bitmap; returns false without a session, view or bitmap.
     */
    public final boolean replaceLayerBitmap(Bitmap bitmap, int layerId) {
        ProPaintingController proPaintingController = this.session;
        if (proPaintingController != null && proPaintingController.paintingView != null && bitmap != null) {
            // The layer is selected first so the following setLayerBitmap writes to it.
            proPaintingController.selectLayer(layerId);
            Bitmap layerBitmap = ImageUtils.toArgb8888(bitmap);
            proPaintingController.paintingView.setLayerBitmap(layerBitmap, 1, true);
            // The converted bitmap is recycled right after setLayerBitmap, so it must not be used
            // after this call.
            layerBitmap.recycle();
            // Marks the session as having pending changes once the layer content is replaced.
            proPaintingController.setPendingState(true);
            return true;
        }
        return false;
    }
}
