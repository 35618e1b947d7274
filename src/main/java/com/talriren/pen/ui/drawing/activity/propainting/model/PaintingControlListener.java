/*
 * Passes rotation changes from the painting control to the presenter stored as the model's
 * stateListener. The control info goes to the presenter's activity, if it is present, wrapped in a
 * task with tag 11. Other control callbacks keep the base class behavior.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlInfo;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlListener;
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import contract.GestureCallback;
import contract.PresenterContract;

public final class PaintingControlListener extends SpenPaintingControlListener {
    public final ProPaintingDocumentModel model;
    public PaintingControlListener(ProPaintingDocumentModel proPaintingDocumentModel) {
        super();
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void onRotateChanged(SpenPaintingControlInfo spenPaintingControlInfo) {
        // With no presenter set, the rotation change is dropped.
        PresenterContract gestureCallback = this.model.stateListener;
        if (gestureCallback != null) {
            ((ProDrawingPresenter) gestureCallback).getActivity().ifPresent(new DraftItemTask(spenPaintingControlInfo, 11));
        }
    }
}
