/*
 * Refreshes toolbar buttons from a model, with the branch chosen by kind. Kind 0 updates tool
 * button 5 from the clipboard's cropped-bitmap clip and then re-lays out the toolbar. Other kinds
 * set the undo and redo buttons and dispose of any pending timer observer held in
 * presenter.loadObserver. They then run a DrawingEventConsumer of kind 19 on the history model.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;

import contract.ButtonEvent;

import java.util.function.Consumer;

public final class ToolbarUpdater implements Consumer {

    public final int kind;

    public final ProDrawingPresenter presenter;

    public final ButtonEvent buttonEvent;

    public ToolbarUpdater(int mode, ButtonEvent buttonEvent, ProDrawingPresenter presenter) {
        this.kind = mode;
        this.presenter = presenter;
        this.buttonEvent = buttonEvent;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.kind;
        ButtonEvent buttonEvent = this.buttonEvent;
        ProDrawingPresenter presenter = this.presenter;
        switch (mode) {
            case 0: {
                ClipboardModel model = (ClipboardModel) obj;
                presenter.getClass();
                // Button 5 gets 0 when there is a cropped clip and 8 when there is not, values
                // that match Android's View.VISIBLE and View.GONE; the record button is laid out
                // again only in the second case, and only if a timelapse controller exists.
                if (model.hasCroppedBitmapClip()) {
                    ((ToolbarDelegate) buttonEvent).setToolButtonVisibility(5, 0);
                } else {
                    ((ToolbarDelegate) buttonEvent).setToolButtonVisibility(5, 8);
                    RecordButtonController timelapseController = ((SpenProDrawingActivity) presenter.activity).timelapseController;
                    if (timelapseController != null) {
                        timelapseController.layoutRecordButton(false);
                    }
                }
                ((ToolbarDelegate) buttonEvent).postUpdateLayout();
                return;
            }
            default: {
                ProPaintingDocumentModel model = (ProPaintingDocumentModel) obj;
                presenter.getClass();
                ((ToolbarDelegate) buttonEvent).setToolButtonEnabled(0, model.canUndo());
                ((ToolbarDelegate) buttonEvent).setToolButtonEnabled(1, model.canRedo());
                // Disposing of the observer stored by CanvasInitializer kind 1 cancels its timer
                // if it is still pending.
                if (presenter.loadObserver != null) {
                    presenter.loadObserver.dispose();
                }
                presenter.getHistoryModel().ifPresent(new DrawingEventConsumer(presenter, 19));
                return;
            }
        }
    }
}
