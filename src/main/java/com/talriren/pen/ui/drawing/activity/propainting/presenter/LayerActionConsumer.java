/*
 * Forwards a stored int value, together with the accepted item, to one of the presenter's models.
 * type picks both the branch and how the item is cast. Types 0 and 3 and above wrap the item for
 * the history model, type 2 wraps it for the image model, and type 1 handles value as a color
 * directly.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import app.drawing.actions.ProDrawingCommandConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import contract.ButtonEvent;
import contract.ViewEvent;
import app.drawing.layers.ActionConsumer;

import java.util.function.Consumer;

public final class LayerActionConsumer implements Consumer {
    public final int type;
    public final ProDrawingPresenter presenter;
    public final int value;

    public LayerActionConsumer(ProDrawingPresenter presenter, int i, int type) {
        this.type = type;
        this.presenter = presenter;
        this.value = i;
    }

    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0: {
                ProDrawingPresenter p = this.presenter;
                ButtonEvent e = (ButtonEvent) item;
                p.getHistoryModel().ifPresent(new ProDrawingCommandConsumer(this.value, e, 5));
                return;
            }
            // Here value is a color. It is remembered only when the eyedropper is not active;
            // otherwise the call returns without saving or checking readiness.
            case 1: {
                int color = this.value;
                ProDrawingPresenter p = this.presenter;
                ProPaintingDocumentModel model = (ProPaintingDocumentModel) item;
                p.getClass();
                if (model.isEyedropperActive()) {
                    return;
                }
                p.saveRememberedColor(color);
                p.isReadyForSave();
                return;
            }
            // Type 2 wraps the document model and value with kind 6 for the image model.
            case 2: {
                ProDrawingPresenter p = this.presenter;
                ProPaintingDocumentModel model = (ProPaintingDocumentModel) item;
                p.getImageModel().ifPresent(new ProDrawingCommandConsumer(this.value, model, 6));
                return;
            }
            // Types other than 0 to 2 expect a ViewEvent and give it, with value and the
            // presenter, to an ActionConsumer on the history model.
            default: {
                ProDrawingPresenter p = this.presenter;
                ViewEvent event = (ViewEvent) item;
                p.getHistoryModel().ifPresent(new ActionConsumer(this.value, event, p));
            }
        }
    }
}
