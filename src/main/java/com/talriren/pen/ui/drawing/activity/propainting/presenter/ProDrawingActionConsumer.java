/*
 * Runs one of several presenter reactions on the drawing screen, chosen by the type tag, with the
 * presenter and view event fixed at construction. The default type and types 0 through 3 take the
 * document model. Type 0 fits the content, sets the blank canvas color, refreshes finger drawing
 * and tool size, tells the activity the current tool and runs an auto-saver on the tool panel.
 * Type 1 clears the loading flag and hides the header; type 2 hides it in eyedropper mode and
 * subscribes to current-layer changes. Type 3 ends a transform or active drawing and refreshes
 * layers and tools; the default switches to selection or opens its settings dialog. Types 4 and 5
 * forward a clipboard model and a string through the presenter's reference and image models.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.content.Context;

import app.drawing.actions.DrawingActionConsumer;
import app.drawing.actions.ViewUpdateConsumer;
import app.canvas.ProPaintingController;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import compat.ColorUtils;

import java.util.function.Consumer;

public final class ProDrawingActionConsumer implements Consumer {
    public final int type;
    public final ProDrawingPresenter presenter;
    public final contract.ViewEvent viewEvent;

    public ProDrawingActionConsumer(int type, contract.ViewEvent viewEvent, ProDrawingPresenter drawingPresenter) {
        this.type = type;
        this.presenter = drawingPresenter;
        this.viewEvent = viewEvent;
    }

    @Override
    public final void accept(Object obj) {
        contract.ViewEvent viewEvent = this.viewEvent;
        ProDrawingPresenter drawingPresenter = this.presenter;
        switch (this.type) {
            case 0: {
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                drawingPresenter.getClass();
                // Each step reads the session again and null-checks it, so without a session every
                // controller step is skipped, yet the activity is still given a tool and the
                // auto-saver still runs.
                ProPaintingController fitController = proPaintingDocumentModel.session;
                if (fitController != null) {
                    fitController.setFitContent();
                }
                ProPaintingController blankController = proPaintingDocumentModel.session;
                if (blankController != null) {
                    SpenProPaintingSurfaceView paintingView = blankController.paintingView;
                    if (paintingView != null) {
                        Object compatLock = vellalor.core.app.ThemeHelper.a;
                        paintingView.setBlankColor(
                                ColorUtils.getColor(blankController.context, R.color.drawing_canvas_blank_color));
                    }
                }
                ProPaintingController settingsController = proPaintingDocumentModel.session;
                if (settingsController != null) {
                    Context context = settingsController.context;
                    if (context != null) {
                        // Finger drawing is re-evaluated from the context before the current
                        // tool's size level is applied; a null context skips both.
                        settingsController.fingerDrawingEnabled = settingsController.isFingerDrawingAllowed(context);
                        settingsController.applyToolAction(BrushUtilsKt.getToolSizeLevel(settingsController.currentTool));
                    }
                }
                // Without a session the activity is told BRUSH is selected.
                ProPaintingController toolController = proPaintingDocumentModel.session;
                ((SpenProDrawingActivity) viewEvent).onToolSelected(
                        toolController == null ? ProDrawingConstants$TOOL_TYPE.BRUSH : toolController.currentTool);
                // The AutoSaver with code 0 receives the model and runs only if the presenter's
                // tool panel is present.
                drawingPresenter.getToolPanel().ifPresent(new AutoSaver(0, proPaintingDocumentModel));
                return;
            }
            case 1: {
                ProPaintingDocumentModel proPaintingDocumentModel2 = (ProPaintingDocumentModel) obj;
                drawingPresenter.getClass();
                // The loading flag is cleared first, then the activity's view update runs, then
                // the header is hidden.
                proPaintingDocumentModel2.isLoading = false;
                ((SpenProDrawingActivity) viewEvent).intentHandler.getActivity()
                        .ifPresent(new ViewUpdateConsumer(0, 0));
                drawingPresenter.setHeaderVisible(false);
                return;
            }
            case 2: {
                ProPaintingDocumentModel proPaintingDocumentModel3 = (ProPaintingDocumentModel) obj;
                drawingPresenter.getClass();
                if (proPaintingDocumentModel3.isEyedropperActive()) {
                    drawingPresenter.setHeaderVisible(false);
                }
                // Every accept makes a new subscribe call on the current-layer stream, handing the
                // view event and model to the adapter.
                proPaintingDocumentModel3.observeCurrentLayer()
                        .subscribe(new com.talriren.pen.controller.ControllerTaskAdapter(0, viewEvent, proPaintingDocumentModel3));
                return;
            }
            case 3: {
                ProPaintingDocumentModel proPaintingDocumentModel4 = (ProPaintingDocumentModel) obj;
                drawingPresenter.getClass();
                // A transform in progress is cancelled: the selection change is cancelled on the
                // view, the gesture reset and the current tool applied again.
                if (proPaintingDocumentModel4.isTransformActive()) {
                    ProPaintingController transformController = proPaintingDocumentModel4.session;
                    if (transformController != null) {
                        SpenProPaintingSurfaceView paintingView = transformController.paintingView;
                        if (paintingView != null) {
                            paintingView.cancelSelectionChange();
                        }
                        transformController.resetGesture();
                        transformController.applyCurrentTool();
                    }
                } else {
                    ProPaintingController proPaintingController = proPaintingDocumentModel4.session;
                    // Otherwise only an active drawing is closed: the flag is cleared, the gesture
                    // reset, the document's history group ended and the pending state set, with
                    // the tool reapplied only when it is SELECTION.
                    boolean z = proPaintingController != null && proPaintingController.drawingActive;
                    if (z) {
                        proPaintingController.drawingActive = false;
                        proPaintingController.resetGesture();
                        SpenProPaintingDoc document = proPaintingController.doc;
                        if (document != null) {
                            document.endHistoryGroup();
                        }
                        proPaintingController.setPendingState(true);
                        if (proPaintingController.currentTool == ProDrawingConstants$TOOL_TYPE.SELECTION) {
                            proPaintingController.applyCurrentTool();
                        }
                    }
                }
                // The layer list and the activity's tool type are refreshed on both paths, even
                // when nothing was active.
                drawingPresenter.layerPresenter.updateLayerList();
                ProPaintingController currentController = proPaintingDocumentModel4.session;
                ((SpenProDrawingActivity) viewEvent).selectToolType(
                        currentController == null ? ProDrawingConstants$TOOL_TYPE.BRUSH : currentController.currentTool);
                return;
            }
            case 4: {
                ClipboardModel clipboardModel = (ClipboardModel) obj;
                // The clipboard model is handed to a DrawingActionConsumer with code 8, which runs
                // only if the reference model is present.
                drawingPresenter.getReferenceModel().ifPresent(
                        new DrawingActionConsumer(drawingPresenter, 8, clipboardModel, viewEvent));
                return;
            }
            case 5: {
                String text = (String) obj;
                // The text is handed to a DispatchConsumer with code 14, which runs only if the
                // image model is present.
                drawingPresenter.getImageModel()
                        .ifPresent(new com.talriren.pen.controller.DispatchConsumer(14, text, viewEvent));
                return;
            }
            default: {
                ProPaintingDocumentModel proPaintingDocumentModel5 = (ProPaintingDocumentModel) obj;
                drawingPresenter.getClass();
                // In eyedropper mode the toolbar is updated with false before the gesture and
                // drawing state are reset.
                if (proPaintingDocumentModel5.isEyedropperActive()) {
                    drawingPresenter.updateToolbar(false);
                }
                ProPaintingController finishController = proPaintingDocumentModel5.session;
                if (finishController != null) {
                    finishController.resetGesture();
                }
                ProPaintingController resetController = proPaintingDocumentModel5.session;
                if (resetController != null) {
                    resetController.drawingActive = false;
                    // The drawing flag is cleared before the current layer's history is saved.
                    resetController.saveCurrentLayerHistory();
                }
                ProPaintingController selectionController = proPaintingDocumentModel5.session;
                // A missing session, or any tool other than SELECTION, leads to switching to
                // SELECTION on the controller if present, on the activity, and on the brush panel
                // through a DispatchConsumer of type 1.
                boolean switchToSelection = !(selectionController != null
                        && selectionController.currentTool == ProDrawingConstants$TOOL_TYPE.SELECTION);
                if (switchToSelection) {
                    ProDrawingConstants$TOOL_TYPE selection = ProDrawingConstants$TOOL_TYPE.SELECTION;
                    if (selectionController != null) {
                        selectionController.setTool(selection);
                    }
                    ((SpenProDrawingActivity) viewEvent).selectToolType(selection);
                    drawingPresenter.getBrushPanel().ifPresent(new DispatchConsumer(1));
                    return;
                }
                // When SELECTION is already active, the selection type settings dialog opens
                // instead, but only if the activity has a presenter.
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) viewEvent;
                ProDrawingPresenter drawingPresenter2 = spenProDrawingActivity.presenter;
                if (drawingPresenter2 != null) {
                    com.talriren.pen.ui.drawing.activity.propainting.common.SelectionTypeSettingHandler.getInstance(
                            spenProDrawingActivity, drawingPresenter2).showSelectionTypeSettingDialog();
                }
                return;
            }
        }
    }
}
