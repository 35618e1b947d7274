/*
 * Forwards the painting document's undo/redo history events to the presenter stored as the model's
 * stateListener. A commit notifies the presenter's pending callback, resets its tool panel, shows
 * the layer panel and marks the session as pending. Changes in undo and redo availability reach
 * the pending callback as a flag wrapped in a consumer. Each presenter call is skipped when no
 * listener is set.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import brush.BrushStateConsumer;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingActionConsumer;

import app.canvas.ProPaintingController;
import contract.GestureCallback;
import contract.PresenterContract;

public final class HistoryListener implements SpenProPaintingDoc.HistoryEventListener {
    public final ProPaintingDocumentModel model;
    public HistoryListener(ProPaintingDocumentModel proPaintingDocumentModel) {
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void onCommit(SpenProPaintingDoc spenProPaintingDoc) {
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        PresenterContract gestureCallback = proPaintingDocumentModel.stateListener;
        if (gestureCallback != null) {
            ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) gestureCallback;
            drawingPresenter.getPendingCallback().ifPresent(new DrawingEventConsumer(drawingPresenter, 2));
            drawingPresenter.getToolPanel().ifPresent(new PaintingActionConsumer(0));
            drawingPresenter.setLayerPanelVisible(true);
        }
        // This does not depend on the presenter, so the session is marked pending even when
        // stateListener is null.
        ProPaintingController proPaintingController = proPaintingDocumentModel.session;
        if (proPaintingController != null) {
            proPaintingController.setPendingState(true);
        }
    }

    @Override
    public final void onRedoable(SpenProPaintingDoc spenProPaintingDoc, boolean z) {
        // z tells whether a redo is possible. The consumer gets it with tag 8, while onUndoable
        // uses tag 6 for the undo flag.
        PresenterContract gestureCallback = this.model.stateListener;
        if (gestureCallback != null) {
            ((ProDrawingPresenter) gestureCallback).getPendingCallback().ifPresent(new BrushStateConsumer(z, 8));
        }
    }

    @Override
    public final void onUndoable(SpenProPaintingDoc spenProPaintingDoc, boolean z) {
        PresenterContract gestureCallback = this.model.stateListener;
        if (gestureCallback != null) {
            ((ProDrawingPresenter) gestureCallback).getPendingCallback().ifPresent(new BrushStateConsumer(z, 6));
        }
    }
}
