/*
 * Keeps tool button 10 in step with whether the current layer can be edited. Opcode 0 reacts to a
 * Long tick by subscribing a fresh opcode-1 consumer to the model's current-layer stream. The
 * opcode-1 path takes the emitted Boolean and enables or disables the button. It also switches
 * back to the brush if the button was selected but is no longer allowed.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;

import io.reactivex.functions.Consumer;

import contract.ButtonEvent;

public final class ToggleStateConsumer implements Consumer {
    public final int opcode;
    public final ProDrawingPresenter presenter;
    public final ProPaintingDocumentModel model;
    public final ButtonEvent view;

    public ToggleStateConsumer(ProDrawingPresenter proDrawingPresenter, ProPaintingDocumentModel proPaintingDocumentModel, ButtonEvent buttonEvent, int opcode) {
        this.opcode = opcode;
        this.presenter = proDrawingPresenter;
        this.model = proPaintingDocumentModel;
        this.view = buttonEvent;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.opcode) {
            case 0:
                // The tick value is ignored, and every tick adds another subscription sharing the
                // same presenter, model and view.
                Long tick = (Long) obj;
                ProDrawingPresenter proDrawingPresenter = this.presenter;
                ProPaintingDocumentModel proPaintingDocumentModel = this.model;
                ButtonEvent buttonEvent = this.view;
                proDrawingPresenter.getClass();
                proPaintingDocumentModel.observeCurrentLayer().subscribe(new ToggleStateConsumer(proDrawingPresenter, proPaintingDocumentModel, buttonEvent, 1));
                return;
            default:
                Boolean booleanValue = (Boolean) obj;
                ProDrawingPresenter proDrawingPresenter2 = this.presenter;
                ProPaintingDocumentModel proPaintingDocumentModel2 = this.model;
                ButtonEvent buttonEvent2 = this.view;
                proDrawingPresenter2.getClass();
                // The button is usable only when the layer is editable and the emitted flag is
                // false. For example, an editable layer, a flag of true and a selected button give
                // editable false, so the button is disabled and deselected and the brush is
                // chosen.
                boolean editable = proPaintingDocumentModel2.isLayerEditable() && !booleanValue;
                ToolbarDelegate toolbarDelegate = (ToolbarDelegate) buttonEvent2;
                View findToolButton = toolbarDelegate.findToolButton(10);
                // Selection is read before the setters below change it. A missing button counts as
                // unselected.
                boolean isSelected = findToolButton != null ? findToolButton.isSelected() : false;
                toolbarDelegate.setToolButtonEnabled(10, editable);
                toolbarDelegate.setToolButtonSelected(10, isSelected && editable);
                if (isSelected && !editable) {
                    proDrawingPresenter2.switchToBrush();
                    return;
                }
                return;
        }
    }
}
