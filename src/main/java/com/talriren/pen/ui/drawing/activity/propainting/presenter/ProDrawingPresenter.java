/*
 * Presenter for the pro painting screen. It ties together the document model (historyModel, which
 * owns the painting session), a clipboard model, an account model, a draft saver, a selection
 * holder, the drawing activity and a LayerPresenter. Most methods wrap a collaborator in an
 * Optional and hand it small consumer or function objects, whose integer argument picks the action
 * to run. Queries read their answer back through an AtomicBoolean or AtomicReference that those
 * objects may fill. loadImageLayer and addLayerBitmap insert a bitmap as a new layer next to the
 * current one and then close the document's history group.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.Bitmap;
import app.drawing.storage.FileDeleter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerScrollRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.drawing.actions.TextValueConsumer;
import app.drawing.actions.ViewUpdateConsumer;
import brush.BrushStateConsumer;
import app.canvas.MouseScrollPaintingView;
import app.canvas.ProPaintingController;
import app.drawing.layers.ActionConsumer;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import contract.BrushPresenterContract;
import contract.PresenterContract;
import io.reactivex.ObservableEmitter;
import app.drawing.storage.ArtworkSelectionListener;
import app.drawing.export.LayerCaptureHelper;
import app.util.Utils2;
import contract.BrushViewHost;
import contract.ButtonEvent;
import contract.GestureCallback;
import contract.LayerListPresenter;
import contract.LayerListView;
import contract.ViewEvent;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

public final class ProDrawingPresenter implements LayerListPresenter, PresenterContract, BrushPresenterContract {
    public static final int INITIAL_INDEX = 0;
    private static final String LOG_TAG = "com.talriren.pen.ui.drawing.activity.propainting.presenter.e0";
    /**
     * These panels and callbacks are public and assigned from outside, so they can be null; they
     * are read only through the Optional getters, which skip the action when a field is unset.
     */
    public ButtonEvent pendingCallback;
    public BrushLibraryController brushPanel;
    public BrushViewHost toolPanel;
    public GestureCallback settingsHost;
    public ObservableEmitter statusView;
    public ConsumerSingleObserver loadObserver;
    /**
     * This initializer runs before the constructor body, so the session and stateListener exist by
     * then. Because the field is final and built with new, getHistoryModel always returns a
     * present Optional.
     */
    public final ProPaintingDocumentModel historyModel = new ProPaintingDocumentModel(PenUpApp.instance.getApplicationContext());
    public final ClipboardModel layerModel;
    public final AccountModel referenceModel;
    public final DraftSaver imageModel;
    public final SaveModelHolder selectionModel;
    public final ViewEvent activity;
    public LayerPresenter layerPresenter;

    /**
     * The view must be a SpenProDrawingActivity, since it is cast and its binding is read right
     * away. layerPresenter is only created when the binding has a layer list, and methods that use
     * it, such as applyDrawingMode, loadImageLayer and openDraft, rely on that.
     */
    public ProDrawingPresenter(ViewEvent viewEvent) {
        this.historyModel.stateListener = this;
        this.layerModel = new ClipboardModel(PenUpApp.instance.getApplicationContext());
        this.layerModel.listener = this;
        this.referenceModel = new AccountModel();
        // referenceModel has to be built first, because the draft saver takes its accountId.
        this.imageModel = new DraftSaver(PenUpApp.instance.getApplicationContext(), this.referenceModel.accountId);
        this.imageModel.saveCallback = new DialogCallback(this, 0);
        this.selectionModel = new SaveModelHolder();
        this.activity = viewEvent;
        // The session's painting view, or null when there is no session, is placed into the
        // activity's bottom layout.
        ProPaintingController session = this.historyModel.session;
        MouseScrollPaintingView paintingView = session != null ? session.paintingView : null;
        SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) viewEvent;
        spenProDrawingActivity.binding.layoutBottom.addView(paintingView);
        if (spenProDrawingActivity.binding.layerList != null) {
            this.layerPresenter = new LayerPresenter(spenProDrawingActivity.binding.layerList, this.historyModel, this.referenceModel);
            this.layerPresenter.holder = new ArtworkSelectionListener(this, 21);
        }
        ProDrawingConstants$TOOL_TYPE tool_type = ProDrawingConstants$TOOL_TYPE.ERASER;
        // At startup the eraser tool type is passed to the document model through BrushConfigurer
        // mode 0.
        getHistoryModel().ifPresent(new BrushConfigurer(this, tool_type, 0));
    }

    /**
     * The singleton's default brush info goes to both the document model and the tool panel. The
     * tool panel part is skipped while toolPanel is unset.
     */
    public final void applyBrushSettings() {
        SpenSettingBrushInfo defaultBrushInfo = BrushModelUtil.getInstance().defaultBrushInfo;
        getHistoryModel().ifPresent(new BrushSettingsApplier(defaultBrushInfo, 0));
        getToolPanel().ifPresent(new BrushSettingsApplier(defaultBrushInfo, 1));
    }

    /**
     * Order of steps: set the tool type on the activity, run activity action 23, apply the default
     * brush, notify the document model, then run the brush panel action.
     */
    public final void switchToBrush() {
        setToolType(ProDrawingConstants$TOOL_TYPE.BRUSH);
        getActivity().ifPresent(new PaintingActionConsumer(23));
        applyBrushSettings();
        notifyLayerChanged();
        getBrushPanel().ifPresent(new PaintingActionConsumer(24));
    }

    public final void setToolType(ProDrawingConstants$TOOL_TYPE toolType) {
        getActivity().ifPresent(new BrushConfigurer(this, toolType, 2));
    }

    /**
     * The same mode value goes to the document model, the draft saver, the layer view header and
     * the activity. For example, addLayerBitmap always ends with mode 4.
     */
    public final void applyDrawingMode(int i) {
        getHistoryModel().ifPresent(new ViewUpdateConsumer(i, 15));
        getImageModel().ifPresent(new ViewUpdateConsumer(i, 16));
        this.layerPresenter.layerView.setHasHeader(i);
        getActivity().ifPresent(new ViewUpdateConsumer(i, 17));
    }

    /**
     * A null path, or a file that Utils2 cannot decode, is only logged and leaves every model
     * unchanged. Otherwise the bitmap, the flag z and the path go to the draft saver.
     */
    public final void addReferenceImage(String str, boolean z) {
        if (str == null) {
            PenLog.logDebug(LOG_TAG, PLog.LogCategory.UI, "imagePath is NULL when adding an image to reference");
            return;
        }
        Bitmap decodeRotatedBitmap = Utils2.decodeRotatedBitmap(PenUpApp.instance.getApplicationContext(), str);
        if (decodeRotatedBitmap == null) {
            PenLog.logDebug(LOG_TAG, PLog.LogCategory.UI, "bitmap is NULL when adding an image to reference");
        } else {
            getImageModel().ifPresent(new BitmapApplyConsumer(this, decodeRotatedBitmap, z, str));
        }
    }

    /**
     * The same string goes to the draft saver (mode 2) and the activity (mode 3). openDraft passes
     * the draft's remix original artwork id here.
     */
    public final void updateReferenceImage(String str) {
        getImageModel().ifPresent(new TextValueConsumer(str, 2));
        getActivity().ifPresent(new TextValueConsumer(str, 3));
    }

    /**
     * Nothing happens for a null path, a session that is not ready, or a file that BitmapFactory
     * cannot decode.
     */
    public final void loadImageLayer(String str) {
        LayerPresenter layerPresenter = this.layerPresenter;
        if (str != null) {
            ProPaintingDocumentModel documentModel = layerPresenter.drawingModel;
            if (documentModel.isSessionReady()) {
                Bitmap bitmap = BitmapFactory.decodeFile(str);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    ProPaintingController session = documentModel.session;
                    BitmapDrawable drawable = null;
                    boolean historyGroupClosed = false;
                    // The canvas takes the size of the loaded image
                    if (session != null) {
                        // A 1200×800 image gives a new 1200×800 document. The listeners are then
                        // registered again, the pending state is cleared and the view is fit to
                        // the content.
                        session.createDocument(session.context, width, height, null);
                        session.registerListeners();
                        session.setPendingState(false);
                        session.setFitContent();
                    }
                    // A layer is appended first. replaceLayerBitmap then fills it at its index,
                    // and `added` records whether that worked.
                    LayerItem newLayerItem = layerPresenter.appendLayer();
                    LayerListView layerListView = layerPresenter.layerView;
                    LayerItem currentLayerItem = layerListView.getCurrentLayerItem();
                    String tag = LayerPresenter.LOG_TAG;
                    if (newLayerItem != null && currentLayerItem != null) {
                        boolean added = documentModel.replaceLayerBitmap(bitmap, newLayerItem.index);
                        if (added) {
                            int position = newLayerItem.index;
                            LayerListLayout layout = (LayerListLayout) layerListView;
                            layout.runOnUi(new LayerScrollRunnable(layout, position, 1));
                            newLayerItem.hasImage = true;
                            ProPaintingController addedSession = documentModel.session;
                            if (addedSession != null) {
                                LayerCaptureHelper thumbnails = addedSession.layerState;
                                if (thumbnails != null) {
                                    drawable = thumbnails.captureLayerThumbnail(newLayerItem.layerId);
                                }
                            }
                            newLayerItem.image = drawable;
                            // On success, the list scrolls to the new row, the item gets hasImage
                            // and a thumbnail (null without a session or layerState), and the
                            // previous current layer is made current again before the moves below.
                            layerPresenter.setCurrentLayerIndex(currentLayerItem.index);
                        }
                        // The new layer goes right above the current one
                        int newPosition = newLayerItem.index;
                        int currentPosition = currentLayerItem.index;
                        // Traced: with the current layer at 0 and the new one appended at 2, the
                        // new layer moves 2→1, then moveLayer(0, 1) also runs, and position 1 is
                        // selected and made current.
                        int targetPosition = currentPosition + 1;
                        if (newPosition != targetPosition) {
                            layerPresenter.moveLayer(newPosition, targetPosition);
                        }
                        layerPresenter.moveLayer(currentPosition, targetPosition);
                        ((LayerListLayout) layerListView).setSelectedPosition(targetPosition);
                        layerPresenter.setCurrentLayerIndex(targetPosition);
                        // When the bitmap was placed, the group is closed by saving the current
                        // layer's history. Otherwise endHistory closes it. Either way the result
                        // is only logged.
                        if (added) {
                            ProPaintingController historySession = documentModel.session;
                            if (historySession != null && historySession.saveCurrentLayerHistory()) {
                                historyGroupClosed = true;
                            }
                        } else {
                            historyGroupClosed = documentModel.endHistory();
                        }
                        PenLog.logDebug(tag, PLog.LogCategory.COMMON, "isHistoryGroupClosed = " + historyGroupClosed);
                        // The document's history is cleared after the group is closed, whatever
                        // the outcome above.
                        ProPaintingController clearSession = documentModel.session;
                        if (clearSession != null) {
                            SpenProPaintingDoc document = clearSession.doc;
                            if (document != null) {
                                document.clearHistory();
                            }
                        }
                    } else {
                        // If the appended or current item is missing, the history group is still
                        // closed, so it is not left open.
                        boolean closed = documentModel.endHistory();
                        PenLog.logDebug(tag, PLog.LogCategory.COMMON,
                                "newLayerItem or currentLayerItem is NULL. isHistoryGroupClosed = " + closed);
                    }
                }
            }
        }
    }

    /**
     * Inserts a bitmap as a new layer without replacing the document. z keeps the previously
     * current layer selected, and i is a transparency value that is applied only when z is false.
     * A null bitmap or a session that is not ready skips straight to applyDrawingMode(4).
     */
    public final void addLayerBitmap(Bitmap bitmap, int i, boolean z) {
        LayerPresenter layerPresenter = this.layerPresenter;
        if (bitmap != null) {
            ProPaintingDocumentModel documentModel = layerPresenter.drawingModel;
            if (documentModel.isSessionReady()) {
                LayerItem newLayerItem = layerPresenter.appendLayer();
                LayerListView layerListView = layerPresenter.layerView;
                LayerItem currentLayerItem = layerListView.getCurrentLayerItem();
                String tag = LayerPresenter.LOG_TAG;
                if (newLayerItem != null && currentLayerItem != null) {
                    boolean added = documentModel.replaceLayerBitmap(bitmap, newLayerItem.index);
                    // historyGroupClosed starts true. It turns false when the session is gone or
                    // endLayerHistory(layerId) fails, and it is replaced by endHistory's result
                    // when the bitmap was not placed.
                    boolean historyGroupClosed = true;
                    int layerId = newLayerItem.layerId;
                    if (added) {
                        int position = newLayerItem.index;
                        LayerListLayout layout = (LayerListLayout) layerListView;
                        layout.runOnUi(new LayerScrollRunnable(layout, position, 1));
                        // The transparency is set only when the new layer will become the selected
                        // one (z false).
                        if (!z) {
                            layerPresenter.updateLayerTransparency(i, true);
                        }
                        newLayerItem.hasImage = true;
                        ProPaintingController session = documentModel.session;
                        LayerCaptureHelper thumbnails;
                        BitmapDrawable drawable;
                        if (session != null && (thumbnails = session.layerState) != null) {
                            drawable = thumbnails.captureLayerThumbnail(layerId);
                        } else {
                            drawable = null;
                        }
                        newLayerItem.image = drawable;
                        layerPresenter.setCurrentLayerIndex(currentLayerItem.index);
                    }
                    int newPosition = newLayerItem.index;
                    int currentPosition = currentLayerItem.index;
                    int targetPosition = currentPosition + 1;
                    if (newPosition != targetPosition) {
                        layerPresenter.moveLayer(newPosition, targetPosition);
                    }
                    // With z false, the current layer is also moved to the target and the target
                    // is selected. With z true, the current layer keeps its position and stays
                    // selected.
                    if (!z) {
                        layerPresenter.moveLayer(currentPosition, targetPosition);
                        layerPresenter.setCurrentLayerIndex(targetPosition);
                        ((LayerListLayout) layerListView).setSelectedPosition(targetPosition);
                    } else {
                        layerPresenter.setCurrentLayerIndex(currentPosition);
                        ((LayerListLayout) layerListView).setSelectedPosition(currentPosition);
                    }
                    // endLayerHistory gets the layer id captured before the moves, because the
                    // item's index can change during them.
                    if (added) {
                        ProPaintingController historySession = documentModel.session;
                        if (historySession == null || !historySession.endLayerHistory(layerId)) {
                            historyGroupClosed = false;
                        }
                    } else {
                        historyGroupClosed = documentModel.endHistory();
                    }
                    PenLog.logDebug(tag, PLog.LogCategory.COMMON, "isHistoryGroupClosed = " + historyGroupClosed);
                } else {
                    boolean closed = documentModel.endHistory();
                    PenLog.logDebug(tag, PLog.LogCategory.COMMON,
                            "newLayerItem or currentLayerItem is NULL. isHistoryGroupClosed = " + closed);
                }
            }
        }
        // Runs on every call, including the early-out cases above.
        applyDrawingMode(4);
    }

    public final void setPanelVisible(boolean z) {
        getActivity().ifPresent(new AddLayerConsumer(this, z, 0));
    }

    public final void setLayerPanelVisible(boolean z) {
        getHistoryModel().ifPresent(new AddLayerConsumer(this, z, 2));
    }

    public final void openLayerPanel() {
        // The boolean result is ignored. The call is made for the ToolResetConsumer it runs on the
        // activity, as openLayerEditor and rememberColor do as well.
        hasPendingChanges();
        getHistoryModel().ifPresent(new FileDeleter(28));
        LayerPresenter layerPresenter = this.layerPresenter;
        // colorSettingsHandler runs 150 ms later on the layer presenter's handler. openDraft and
        // openLayerEditor post the same delay.
        layerPresenter.handler.postDelayed(layerPresenter.colorSettingsHandler, 150L);
        setLayerPanelVisible(true);
        updateLayerLayout();
    }

    /**
     * The colour is stored in preferences, then pushed to the document model, the tool panel and
     * the brush panel. Unset panels are skipped.
     */
    public final void saveRememberedColor(int i) {
        ColorModel.getInstance();
        // In this putInt the value comes first and the key second.
        PreferenceStores.preferences.putInt(i, "KEY_REMEMBERED_COLOR");
        getHistoryModel().ifPresent(new ViewUpdateConsumer(i, 18));
        getToolPanel().ifPresent(new ViewUpdateConsumer(i, 19));
        getBrushPanel().ifPresent(new ViewUpdateConsumer(i, 20));
    }

    public final void updateLayerLayout() {
        this.layerPresenter.updateLayerButtons();
    }

    /**
     * The flag starts false and only the consumer can set it. Because the activity is non-null
     * after construction, the consumer always runs.
     */
    public final boolean hasPendingChanges() {
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        getActivity().ifPresent(new ToolResetConsumer(this, atomicBoolean, 0));
        return atomicBoolean.get();
    }

    public final void setHeaderVisible(boolean z) {
        getHistoryModel().ifPresent(new DrawingEventConsumer(this, 5));
        updateToolbar(z);
    }

    public final Optional getReferenceModel() {
        return Optional.ofNullable(this.referenceModel);
    }

    /**
     * The result starts as freshly created default attributes, and the consumer may replace them.
     * The caller gets the defaults if nothing is set.
     */
    public final SpenSettingBrushAttributeInfo getDefaultBrushAttributes() {
        AtomicReference atomicReference = new AtomicReference<>(BrushUtilsKt.createDefaultBrushAttributeInfo());
        getHistoryModel().ifPresent(new PaintingInfoCollector(atomicReference, 0));
        return (SpenSettingBrushAttributeInfo) atomicReference.get();
    }

    /**
     * Returns null when the consumer stores nothing for that tool type.
     */
    public final SpenSettingBrushInfo getBrushInfo(ProDrawingConstants$TOOL_TYPE toolType) {
        AtomicReference atomicReference = new AtomicReference<>();
        getHistoryModel().ifPresent(new DispatchConsumer(8, toolType, atomicReference));
        return (SpenSettingBrushInfo) atomicReference.get();
    }

    /**
     * Like getBrushInfo, the result can be null. It is logged before it is returned.
     */
    public final JSONArray getBrushStat() {
        AtomicReference atomicReference = new AtomicReference<>();
        getHistoryModel().ifPresent(new PaintingInfoCollector(atomicReference, 2));
        PenLog.logDebug(LOG_TAG, PLog.LogCategory.COMMON, "brushStat = " + atomicReference.get());
        return (JSONArray) atomicReference.get();
    }

    public final Optional getBrushPanel() {
        return Optional.ofNullable(this.brushPanel);
    }

    public final Optional getToolPanel() {
        return Optional.ofNullable(this.toolPanel);
    }

    public final Optional getHistoryModel() {
        return Optional.ofNullable(this.historyModel);
    }

    public final Optional getImageModel() {
        return Optional.ofNullable(this.imageModel);
    }

    /**
     * Null-safe walk from the document model through the session to its painting view. It returns
     * null at the first missing link.
     */
    public final MouseScrollPaintingView getHostInterface() {
        MouseScrollPaintingView paintingView = null;
        ProPaintingDocumentModel proPaintingDocumentModel = this.historyModel;
        if (proPaintingDocumentModel != null) {
            ProPaintingController session = proPaintingDocumentModel.session;
            if (session != null) {
                paintingView = session.paintingView;
            }
        }
        return paintingView;
    }

    public final Optional getSelectionModel() {
        return Optional.ofNullable(this.selectionModel);
    }

    public final Optional getPendingCallback() {
        return Optional.ofNullable(this.pendingCallback);
    }

    /** The current artist's latest auto-saved draft, if one is kept. */
    public final Optional getAutoSavedDraft() {
        return Optional.ofNullable(DrawingViewUtils.getLatestAutoSavedDraft());
    }

    public final Optional getActivity() {
        return Optional.ofNullable(this.activity);
    }

    /**
     * Optional.map turns a null result into an empty Optional, so a missing model and a null
     * answer both end as false. The three checks below work the same way.
     */
    public final boolean hasReference() {
        return ((Boolean) getReferenceModel().map(new DrawingValueFunction(this, 2)).orElse(Boolean.FALSE)).booleanValue();
    }

    public final boolean isHistoryEmpty() {
        return ((Boolean) getHistoryModel().map(new DispatchFunction(18)).orElse(Boolean.FALSE)).booleanValue();
    }

    public final boolean canRedo() {
        return ((Boolean) getHistoryModel().map(new DispatchFunction(9)).orElse(Boolean.FALSE)).booleanValue();
    }

    public final boolean isSelectionActive() {
        return ((Boolean) getSelectionModel().map(new DispatchFunction(12)).orElse(Boolean.FALSE)).booleanValue();
    }

    public final void rememberColor(int i) {
        hasPendingChanges();
        getHistoryModel().ifPresent(new LayerActionConsumer(this, i, 1));
    }

    public final void hideToolPanel() {
        getToolPanel().ifPresent(new PaintingActionConsumer(15));
    }

    public final void refreshDrawingState() {
        getHistoryModel().ifPresent(new DrawingEventConsumer(this, 4));
        getPendingCallback().ifPresent(new DrawingEventConsumer(this, 13));
        updateLayerLayout();
    }

    /**
     * A null draft is ignored. The temp file is deleted before the activity receives the draft and
     * its drawing mode.
     */
    public final void openDraft(DraftItem draftItem) {
        if (draftItem == null) {
            return;
        }
        PenLog.i(LOG_TAG, PLog.LogCategory.COMMON, "Open draft");
        final int drawingMode = draftItem.getDrawingMode();
        DrawingViewUtils.deleteTempFile();
        getActivity().ifPresent(new ActionConsumer(this, drawingMode, draftItem, 3));
        LayerPresenter layerPresenter = this.layerPresenter;
        // The rest runs in this order: the delayed colour settings post, the drawing mode for all
        // views, the reference image from the draft's remix original artwork id, activity action
        // 2, and a refresh of the layer buttons.
        layerPresenter.handler.postDelayed(layerPresenter.colorSettingsHandler, 150L);
        applyDrawingMode(drawingMode);
        updateReferenceImage(Utils2.getRemixOriginalArtworkId(draftItem));
        getActivity().ifPresent(new PaintingActionConsumer(2));
        updateLayerLayout();
    }

    /**
     * Same sequence as openLayerPanel, except that FileDeleter mode 27 is used instead of 28.
     */
    public final void openLayerEditor() {
        hasPendingChanges();
        getHistoryModel().ifPresent(new FileDeleter(27));
        LayerPresenter layerPresenter = this.layerPresenter;
        layerPresenter.handler.postDelayed(layerPresenter.colorSettingsHandler, 150L);
        setLayerPanelVisible(true);
        updateLayerLayout();
    }

    /**
     * The tool panel and the activity are updated first. Then a loading document model gets action
     * 21. Otherwise, when isHistoryEmpty is true, the tool panel gets BrushStateConsumer(true,
     * 10), the same pair refreshColor uses.
     */
    public final void updateToolbar(boolean z) {
        getToolPanel().ifPresent(new BrushStateConsumer(z, 9));
        getActivity().ifPresent(new PaintingActionConsumer(20));
        ProPaintingDocumentModel proPaintingDocumentModel = this.historyModel;
        if (proPaintingDocumentModel != null && proPaintingDocumentModel.isLoading) {
            getHistoryModel().ifPresent(new PaintingActionConsumer(21));
        } else if (isHistoryEmpty()) {
            getToolPanel().ifPresent(new BrushStateConsumer(true, 10));
        }
    }

    /**
     * The flag starts true, so the consumer can only veto the save by clearing it.
     */
    public final boolean isReadyForSave() {
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        getHistoryModel().ifPresent(new ToolResetConsumer(this, atomicBoolean, 1));
        return atomicBoolean.get();
    }

    public final void notifyLayerChanged() {
        getHistoryModel().ifPresent(new FileDeleter(29));
    }
    /**
     * Starts the eyedropper on the canvas. animate picks whether its ring scales in or appears at
     * once.
     */
    public final void showColorPicker(boolean animate) {
        getHistoryModel().ifPresent(new ReferenceEyedropperConsumer(this, this.activity, animate, 1));
    }

    /**
     * Leaves the eyedropper: the previous tool comes back and the toolbar is shown again. A colour
     * taken from the canvas goes to the front of the colour history.
     */
    public final void finishColorPick(boolean colorPicked) {
        // The header is hidden first, then the activity restores its state from the document
        // model. The tool panel action runs only when a colour was actually picked.
        setHeaderVisible(false);
        getActivity().ifPresent(new CanvasInitializer(2, this.historyModel, this));
        if (colorPicked) {
            getToolPanel().ifPresent(new PaintingActionConsumer(0));
        }
    }

    /**
     * A signed-out user gets the restricted layer limit.
     */
    public final boolean canAddLayer() {
        // The argument is true exactly when AccountModel reports no signed-in user.
        return this.historyModel.canAddLayer(!AccountModel.isSignedIn());
    }

    /**
     * True while the colour panel shows its favourite palettes.
     */
    public final boolean isPanelOpen() {
        // False while toolPanel is null. Otherwise toolPanel must be a ColorPanelController,
        // because it is cast without a check.
        return this.toolPanel != null && ((ColorPanelController) this.toolPanel).colorPanel.favoriteVisible;
    }

    /**
     * Keeps the colour just chosen. While the colour settings are minimized (the flag
     * isHistoryEmpty reads), the colour popup shows again, with that colour.
     */
    public final void refreshColor() {
        // The colour is read from the ColorModel singleton at call time. The two tool panel
        // actions run only when isHistoryEmpty is true, and action 15 is the same one
        // hideToolPanel runs.
        saveRememberedColor(ColorModel.getInstance().color);
        if (isHistoryEmpty()) {
            getToolPanel().ifPresent(new PaintingActionConsumer(15));
            getToolPanel().ifPresent(new BrushStateConsumer(true, 10));
        }
    }
}
