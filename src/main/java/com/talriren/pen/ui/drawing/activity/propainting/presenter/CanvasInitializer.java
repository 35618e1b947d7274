/*
 * Consumer that drives canvas setup and tool-state refresh for the pro drawing screen, with the
 * work chosen by kind. Kind 0 creates the document at the last used canvas size. It then resets
 * tool, layer, image and reference state and refreshes the activity's colour panel, intent data
 * and brush selection. Kind 1 starts a timer whose delay comes from the history model and stores
 * its observer in presenter.loadObserver, where ToolbarUpdater can later dispose of it. Other
 * kinds end any transform or drawing gesture, then resync the layer list and the activity's
 * selected tool.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.common.Enums.CanvasSizePresets;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import io.reactivex.Single;
import app.canvas.ProPaintingController;
import contract.ButtonEvent;
import contract.ViewEvent;
import app.prefs.PreferenceStores;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class CanvasInitializer implements Consumer {

    /**
     * 0 sets up the canvas, 1 schedules the timed toggle, and any other value ends the current
     * gesture.
     */
    public final int kind;

    public final ProDrawingPresenter presenter;

    public final ProPaintingDocumentModel model;

    public CanvasInitializer(int mode, ProPaintingDocumentModel model, ProDrawingPresenter presenter) {
        this.kind = mode;
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.kind;
        ProPaintingDocumentModel model = this.model;
        ProDrawingPresenter presenter = this.presenter;
        switch (mode) {
            case 0: {
                ViewEvent viewEvent = (ViewEvent) obj;
                presenter.getClass();
                ProPaintingController session = model.session;
                if (session != null) {
                    int viewState = ViewUtils.DEFAULT_NORMAL_ZERO;
                    CanvasSizePresets presets = CanvasSizePresets.STANDARD;
                    // Both reads fall back to the standard preset size, so a missing key gives the
                    // standard size rather than zero.
                    int lastWidth = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_WIDTH", presets.getWidth());
                    int lastHeight = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_HEIGHT", presets.getHeight());
                    // restore the last used canvas size, or store the standard size when none is saved
                    if (lastWidth != 0 && lastHeight != 0) {
                        // Writes the option, width and height back unchanged before creating the
                        // document at that size, fitting it to the view and then registering
                        // listeners.
                        int lastOption = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_OPTION", 1);
                        PreferenceStores.preferences.putInt(lastOption, "KEY_LAST_USED_CANVAS_OPTION");
                        PreferenceStores.preferences.putInt(lastWidth, "KEY_LAST_USED_CANVAS_WIDTH");
                        PreferenceStores.preferences.putInt(lastHeight, "KEY_LAST_USED_CANVAS_HEIGHT");
                        session.createDocument(model.context, lastWidth, lastHeight, null);
                        session.setFitContent();
                        session.registerListeners();
                    } else {
                        // Reached only when a stored width or height is zero; it stores option 1
                        // with the standard size and creates no document on this call.
                        PreferenceStores.preferences.putInt(1, "KEY_LAST_USED_CANVAS_OPTION");
                        PreferenceStores.preferences.putInt(presets.getWidth(), "KEY_LAST_USED_CANVAS_WIDTH");
                        PreferenceStores.preferences.putInt(presets.getHeight(), "KEY_LAST_USED_CANVAS_HEIGHT");
                    }
                }
                // The rest of this branch runs even without a session. The tool becomes BRUSH, the
                // layer list is refreshed, the current layer is removed, drawing mode is set to 1
                // and the reference image is cleared.
                presenter.setToolType(ProDrawingConstants$TOOL_TYPE.BRUSH);
                presenter.layerPresenter.updateLayerList();
                presenter.layerPresenter.removeCurrentLayer();
                presenter.getImageModel().ifPresent(new DispatchConsumer(0));
                presenter.applyDrawingMode(1);
                presenter.updateReferenceImage(null);
                ((SpenProDrawingActivity) viewEvent).binding.colorPanel.setEnabled(true);
                ((SpenProDrawingActivity) viewEvent).binding.colorPanel.updateLayout();
                // Parses intent data only when the activity holds it; the colour panel has already
                // been enabled and laid out.
                if (((SpenProDrawingActivity) viewEvent).drawingIntentData != null) {
                    ((SpenProDrawingActivity) viewEvent).drawingIntentData.parseIntent((SpenProDrawingActivity) viewEvent, ((SpenProDrawingActivity) viewEvent).getIntent());
                }
                ((SpenProDrawingActivity) viewEvent).brushDelegate.refreshSelection();
                // Ends by running DrawingEventConsumer kind 22 on the tool panel, if one is
                // present.
                presenter.getToolPanel().ifPresent(new DrawingEventConsumer(presenter, 22));
                return;
            }
            case 1: {
                ButtonEvent buttonEvent = (ButtonEvent) obj;
                // Takes the delay in milliseconds from mapping the history model with
                // DrawingValueFunction kind 4, or uses 500 ms when there is no history model; for
                // example, with no history model the toggle fires after half a second.
                Single autoSaveInterval = Single.timer((Long) presenter.getHistoryModel().map(new DrawingValueFunction(presenter, 4)).orElse(500L), TimeUnit.MILLISECONDS);
                ToggleStateConsumer toggleStateConsumer = new ToggleStateConsumer(presenter, model, buttonEvent, 0);
                // On success, ToggleStateConsumer kind 0 receives the timer value along with this
                // presenter, model and button event.
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(toggleStateConsumer, raltatia.jvm.internal.n_2.m);
                autoSaveInterval.subscribe(consumerSingleObserver);
                // Storing the observer lets the default branch of ToolbarUpdater dispose of it,
                // which cancels the toggle if the timer has not yet fired.
                presenter.loadObserver = consumerSingleObserver;
                return;
            }
            default: {
                ViewEvent viewEvent2 = (ViewEvent) obj;
                presenter.getClass();
                // A transform comes first: its gesture is reset and the current tool is reapplied,
                // and no layer history is saved.
                if (model.isTransformActive()) {
                    if (model.session != null) {
                        model.session.resetGesture();
                        model.session.applyCurrentTool();
                    }
                } else if (model.session != null && model.session.drawingActive) {
                    model.session.drawingActive = false;
                    model.session.resetGesture();
                    model.session.saveCurrentLayerHistory();
                    if (model.session.currentTool == ProDrawingConstants$TOOL_TYPE.SELECTION) {
                        model.session.applyCurrentTool();
                    }
                }
                presenter.layerPresenter.updateLayerList();
                // With no session, the activity is told that BRUSH is selected.
                ProDrawingConstants$TOOL_TYPE toolType = model.session == null ? ProDrawingConstants$TOOL_TYPE.BRUSH : model.session.currentTool;
                ((SpenProDrawingActivity) viewEvent2).selectToolType(toolType);
                return;
            }
        }
    }
}
