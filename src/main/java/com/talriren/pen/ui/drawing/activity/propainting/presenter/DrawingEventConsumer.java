/*
 * Routes drawing-screen events to presenter work using an action code fixed at construction.
 * accept casts its argument to the type that code expects. It then either acts on the argument
 * directly or wraps it in another consumer and hands that to one of the presenter's optional
 * models, its activity or its tool panel. Some codes feed back into this class: code 20 runs code
 * 23 on the history model, code 14 can run the default branch, and code 6 runs code 15 on the tool
 * panel. An argument of the wrong type for the chosen code throws ClassCastException, and any code
 * not listed, such as 25, falls into the default branch.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.content.Context;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.function.Consumer;

public final class DrawingEventConsumer implements Consumer {
    /**
     * Selects the switch branch in accept and never changes after construction, so one instance
     * handles only one kind of event.
     */
    public final int action;
    /**
     * Shared presenter that every branch reads from or forwards to, mostly through its Optional
     * getters.
     */
    public final ProDrawingPresenter presenter;

    public DrawingEventConsumer(ProDrawingPresenter presenter, int value) {
        this.action = value;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only case 14 lowers this flag. It records whether an eyedropper pick produced a color,
        // so finishColorPick can be told.
        boolean colorPicked = true;
        switch (this.action) {
            case 0: {
                contract.ViewEvent view = (contract.ViewEvent) obj;
                // ifPresent skips the work silently when the history model is absent; this holds
                // for each branch below that goes through an Optional.
                this.presenter.getHistoryModel().ifPresent(new ProDrawingActionConsumer(0, view, this.presenter));
                return;
            }
            case 1: {
                contract.ViewEvent viewEvent = (contract.ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new CaptureClipboardConsumer(0, viewEvent));
                return;
            }
            case 2: {
                this.presenter.getHistoryModel().ifPresent(new ToolbarUpdater(1, (contract.ButtonEvent) obj, this.presenter));
                return;
            }
            case 3: {
                contract.ViewEvent viewEvent2 = (contract.ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new ProDrawingActionConsumer(1, viewEvent2, this.presenter));
                return;
            }
            case 4: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model =
                        (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                this.presenter.getActivity().ifPresent(new CanvasInitializer(0, model, this.presenter));
                return;
            }
            case 5: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Reads the presenter's historyModel field directly rather than through
                // getHistoryModel.
                boolean restoringDraft = this.presenter.historyModel.isEyedropperActive();
                // With no session nothing changes. Otherwise the layer index is reset to 0, and
                // the current tool is reapplied only while the eyedropper is active.
                if (model.session != null) {
                    model.session.layerIndex = 0;
                    if (restoringDraft) {
                        model.session.applyCurrentTool();
                    }
                }
                return;
            }
            case 6: {
                com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController controller = (com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController) obj;
                boolean basicMode = DrawingViewUtils.isBrushRememberColor();
                // Acts only when the remember-color setting differs from the controller's cached
                // basicMode, so repeated events with an unchanged setting do nothing. The cache is
                // updated first.
                if (basicMode != controller.basicMode) {
                    controller.basicMode = basicMode;
                    com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel.getInstance();
                    // Saves the current color under KEY_REMEMBERED_COLOR on every toggle, in
                    // either direction. A null color would throw NullPointerException when
                    // unboxed.
                    app.prefs.PreferenceStores.preferences
                            .putInt(((Integer) com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel.getInstance().color)
                                    .intValue(), "KEY_REMEMBERED_COLOR");

                    if (DrawingViewUtils.isBrushRememberColor()) {
                        // Setting now on: runs case 15 of this class on the tool panel, then
                        // rewrites the brushes.
                        this.presenter.getToolPanel().ifPresent(new DrawingEventConsumer(this.presenter, 15));
                        com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil brushModel = com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil.getInstance();
                        // Walks each preset by index and each item in it. For each item it sets
                        // both the item color and its brushInfo color to the fixed value -16777216
                        // and persists the item through insertBrush, subscribed with a
                        // LambdaObserver.
                        for (int i = 0; ; ++i) {
                            ArrayList arrayList = brushModel.brushes;
                            if (i >= arrayList.size()) break;
                            Iterator it = ((com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset) arrayList.get(i)).items.iterator();
                            while (it.hasNext()) {
                                com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem brush = (com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem) it.next();
                                Integer colorIndex = -16777216;
                                brush.color = ((Integer) colorIndex).intValue();
                                brush.brushInfo.color = ((Integer) colorIndex).intValue();
                                com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository repository = brushModel.database;
                                repository.insertBrush(brush).subscribe(new LambdaObserver(raltatia.jvm.internal.n_2.l, raltatia.jvm.internal.n_2.m, raltatia.jvm.internal.n_2.k, raltatia.jvm.internal.n_2.l));
                                ((com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset) arrayList.get(i)).columns = -16777216;
                                // The preset's columns field is set and the preset is saved inside
                                // the item loop, so a preset with no items is neither changed nor
                                // saved.
                                repository.saveCategory((com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset) arrayList.get(i));
                            }
                        }
                        // After the brushes, edit mode is turned off and the brush panel is laid
                        // out again. Stacking from the end follows the RTL check, both heights are
                        // reloaded from dimension resources, and the adapter is told all its data
                        // changed.
                        controller.setEditMode(false);
                        BrushPanelLayout brushPanelLayout = controller.binding.brushPanel;
                        brushPanelLayout.layoutManager.setStackFromEnd(DrawingViewUtils.isRtlLocale());
                        Context context = brushPanelLayout.getContext();
                        brushPanelLayout.brushAdapter.panelHeight = context.getResources().getDimensionPixelSize(R.dimen.pen_panel_height);
                        brushPanelLayout.brushAdapter.selectedHeight = context.getResources().getDimensionPixelSize(R.dimen.pen_item_selected_height);
                        brushPanelLayout.updateLayout();
                        brushPanelLayout.brushAdapter.notifyDataSetChanged();
                    } else {
                        // Setting now off: no brush is rewritten, and only the panel's color
                        // filter is set to the current color.
                        Integer integer = com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel.getInstance().color;
                        controller.binding.brushPanel.applyColorFilter(integer);
                    }
                }
                return;
            }
            case 7: {
                contract.ButtonEvent buttonEvent = (contract.ButtonEvent) obj;
                // Reads the layerModel field through ofNullable, so a null layer model skips the
                // toolbar update.
                java.util.Optional.ofNullable(this.presenter.layerModel).ifPresent(new ToolbarUpdater(0, buttonEvent, this.presenter));
                return;
            }
            case 8: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Two separate BrushWriter saves run, one with callback mode 4 and one with mode
                // 5. Each is given a different object built from the document model.
                new app.brush.db.BrushWriter(new com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelCallback(com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil.getInstance(), 4))
                        .save(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(29, this.presenter, model));
                new app.brush.db.BrushWriter(new com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelCallback(com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil.getInstance(), 5)).save(new com.talriren.pen.ui.drawing.activity.propainting.model.PenTouchListener(4, model));
                return;
            }
            case 9: {
                com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel accountModel = (com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel) obj;
                boolean signedIn = com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel.isSignedIn();
                // A signed-out user who is connected gets the sign-in message (25). Otherwise the
                // menu state picks 26 or 27.
                if (signedIn || !app.prefs.NetworkUtils.isNetworkConnected()) {
                    // An absent image model maps to FALSE, so it leads to the REFERENCE_START
                    // event and action 27.
                    if (((Boolean) this.presenter.getImageModel().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(24)).orElse(Boolean.FALSE)).booleanValue()) {
                        this.presenter.getActivity().ifPresent(new PaintingActionConsumer(26));
                    } else {
                        analytics.AnalyticsTracker.sendEvent("DrawingTool", "REFERENCE_START", null);
                        this.presenter.getActivity().ifPresent(new PaintingActionConsumer(27));
                    }
                } else {
                    this.presenter.getActivity().ifPresent(new PaintingActionConsumer(25));
                }
                return;
            }
            case 10: {
                contract.ViewEvent viewEvent3 = (contract.ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new ProDrawingActionConsumer(6, viewEvent3, this.presenter));
                return;
            }
            case 11: {
                contract.ViewEvent viewEvent4 = (contract.ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new ProDrawingActionConsumer(2, viewEvent4, this.presenter));
                return;
            }
            case 12: {
                contract.ViewEvent viewEvent5 = (contract.ViewEvent) obj;
                java.util.Optional.ofNullable(this.presenter.historyModel).ifPresent(new CaptureClipboardConsumer(1, viewEvent5));
                return;
            }
            case 13: {
                contract.ButtonEvent buttonEvent = (contract.ButtonEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(buttonEvent, 15));
                return;
            }
            case 14: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // While the eyedropper is active, the session's layerIndex is the value a pick
                // yields, and it is 0 without a session. A loading model passes that value to the
                // activity with code 21 instead of storing it.
                if (model.isEyedropperActive()) {
                    int layerIndex = model.session != null ? model.session.layerIndex : 0;
                    if (model.isLoading) {
                        this.presenter.getActivity().ifPresent(new app.drawing.actions.ViewUpdateConsumer(layerIndex, 21));
                        colorPicked = false;
                    } else if (layerIndex != 0) {
                        Integer valueOf = layerIndex;
                        com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel.getInstance().color = valueOf;
                        this.presenter.saveRememberedColor(layerIndex);
                        this.presenter.getToolPanel().ifPresent(new PaintingActionConsumer(29));
                    } else {
                        colorPicked = false;
                    }
                    // All three eyedropper paths reach this line, so the pick ends with exactly
                    // one finishColorPick call.
                    this.presenter.finishColorPick(colorPicked);
                } else if (!model.isSelectionMode()) {
                    this.presenter.getHistoryModel().ifPresent(new DrawingEventConsumer(this.presenter, 25));
                }
                return;
            }
            case 15: {
                contract.BrushViewHost brushViewHost = (contract.BrushViewHost) obj;
                this.presenter.getHistoryModel().ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(brushViewHost, 14));
                return;
            }
            case 16: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // The selected bitmap is deleted only when a session and its painting view exist,
                // but the layer list is refreshed in every case.
                if (model.session != null) {
                    SpenProPaintingSurfaceView spenProPaintingSurfaceView = model.session.paintingView;
                    if (spenProPaintingSurfaceView != null) {
                        spenProPaintingSurfaceView.deleteSelectedBitmap();
                    }
                }
                this.presenter.layerPresenter.updateLayerList();
                return;
            }
            case 17: {
                contract.ViewEvent viewEvent6 = (contract.ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new ProDrawingActionConsumer(3, viewEvent6, this.presenter));
                return;
            }
            case 18: {
                contract.ViewEvent viewEvent7 = (contract.ViewEvent) obj;
                // The ViewEvent must be a SpenProDrawingActivity here. The clipboard menu is
                // dismissed only if it exists and is showing; then the toolbar is shown and action
                // 4 runs on the historyModel field.
                SpenProDrawingActivity activity = (SpenProDrawingActivity) viewEvent7;
                com.talriren.pen.ui.drawing.activity.propainting.view.ClipboardPopupHelper helper = activity.clipboardMenuHelper;
                if (helper != null && helper.clipboardMenu != null && helper.clipboardMenu.isShowing()) {
                    helper.clipboardMenu.dismiss();
                }
                activity.showToolbar(true);
                java.util.Optional.ofNullable(this.presenter.historyModel).ifPresent(new ProDrawingActionConsumer(4, activity, this.presenter));
                return;
            }
            case 19: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Goes through the pending callback rather than the activity, unlike code 4 and
                // the default branch, which pass the same model to CanvasInitializer with modes 0
                // and 2.
                this.presenter.getPendingCallback().ifPresent(new CanvasInitializer(1, model, this.presenter));
                return;
            }
            case 20: {
                contract.ViewEvent viewEvent8 = (contract.ViewEvent) obj;
                // The incoming view event is not used. This only runs case 23 of this class, the
                // switch to the fill tool, on the history model.
                this.presenter.getHistoryModel().ifPresent(new DrawingEventConsumer(this.presenter, 23));
                return;
            }
            case 21: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                this.presenter.getImageModel().ifPresent(new AutoSaver(2, model));
                return;
            }
            case 22: {
                contract.BrushViewHost brushViewHost = (contract.BrushViewHost) obj;
                // Cases 22 and 24 behave the same way: when a panel is open, the host, which must
                // be a ColorPanelController, calls animateFavoriteList(false) on its color panel.
                if (this.presenter.isPanelOpen()) {
                    ((com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController) brushViewHost).colorPanel.animateFavoriteList(false);
                }
                return;
            }
            case 23: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // setToolType runs unless a session exists and its current tool already equals
                // FILL, so a missing session also selects fill.
                if (!(model.session != null && java.util.Objects.equals(model.session.currentTool, ProDrawingConstants$TOOL_TYPE.FILL))) {
                    this.presenter.setToolType(ProDrawingConstants$TOOL_TYPE.FILL);
                }
                return;
            }
            case 24: {
                contract.BrushViewHost brushViewHost = (contract.BrushViewHost) obj;
                if (this.presenter.isPanelOpen()) {
                    ((com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController) brushViewHost).colorPanel.animateFavoriteList(false);
                }
                return;
            }
            default: {
                // Covers code 25 and every other value not listed above.
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                this.presenter.getActivity().ifPresent(new CanvasInitializer(2, model, this.presenter));
                return;
            }
        }
    }
}
