/*
 * Three callbacks, picked by opcode, that share a presenter and an AtomicBoolean flag. Opcode 0
 * and the default branch pass the flag, together with the given view event or document model, to
 * another DispatchConsumer. That consumer runs on the presenter's history or image model if
 * present. Opcode 1 switches the session back to the brush when the current tool, or the tool
 * before an eyedropper, is eraser, smudge or selection, and then clears the flag.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.canvas.ProPaintingController;

import contract.ViewEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ToolResetConsumer implements Consumer {
    public final int opcode;
    public final ProDrawingPresenter presenter;
    /**
     * Shared with other consumers. Here only opcode 1 writes it, setting it to false after a
     * reset.
     */
    public final AtomicBoolean flag;

    public ToolResetConsumer(ProDrawingPresenter proDrawingPresenter, AtomicBoolean atomicBoolean, int opcode) {
        this.opcode = opcode;
        this.presenter = proDrawingPresenter;
        this.flag = atomicBoolean;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int shouldReset;
        switch (this.opcode) {
            case 0:
                ViewEvent viewEvent = (ViewEvent) obj;
                this.presenter.getHistoryModel().ifPresent(new DispatchConsumer(7, this.flag, viewEvent));
                return;
            case 1:
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                ProDrawingPresenter proDrawingPresenter = this.presenter;
                AtomicBoolean atomicBoolean = this.flag;
                proDrawingPresenter.getClass();
                ProPaintingController proPaintingController = proPaintingDocumentModel.session;
                if (proPaintingController != null) {
                    ProDrawingConstants$TOOL_TYPE tool_type = proPaintingController.currentTool;
                    ProDrawingConstants$TOOL_TYPE tool_type2 = ProDrawingConstants$TOOL_TYPE.ERASER;
                    // For example, a current EYEDROPPER with a previous SMUDGE resets. A current
                    // EYEDROPPER whose previous tool is not eraser, smudge or selection does not
                    // reset, and neither does any other current tool. A null session skips the
                    // check and leaves the flag as it was.
                    if (tool_type == tool_type2 || tool_type == ProDrawingConstants$TOOL_TYPE.SMUDGE || tool_type == ProDrawingConstants$TOOL_TYPE.SELECTION) {
                        shouldReset = 1;
                    } else if (tool_type == ProDrawingConstants$TOOL_TYPE.EYEDROPPER && (proPaintingController.previousTool == tool_type2 || proPaintingController.previousTool == ProDrawingConstants$TOOL_TYPE.SMUDGE || proPaintingController.previousTool == ProDrawingConstants$TOOL_TYPE.SELECTION)) {
                        shouldReset = 1;
                    } else {
                        shouldReset = 0;
                    }
                    if (shouldReset != 0) {
                        proDrawingPresenter.switchToBrush();
                        atomicBoolean.set(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ProPaintingDocumentModel proPaintingDocumentModel2 = (ProPaintingDocumentModel) obj;
                // The DispatchConsumer used here is the one imported from the controller package,
                // not the presenter-package class of the same name.
                this.presenter.getImageModel().ifPresent(new DispatchConsumer(13, proPaintingDocumentModel2, this.flag));
                return;
        }
    }
}
