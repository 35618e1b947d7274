/*
 * Applies a reference-image or eyedropper step to a model object, using an extra argument and a
 * flag captured at construction. The action code picks the branch. Code 0 restores the reference
 * image from a saved Bundle into a DraftSaver, and any other code switches a document model to the
 * eyedropper tool.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import brush.BrushStateConsumer;

import android.os.Bundle;

import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import java.util.function.Consumer;

public final class ReferenceEyedropperConsumer implements Consumer {
    public final int action;
    public final ProDrawingPresenter presenter;
    public final boolean state;
    public final Object arg;

    public ReferenceEyedropperConsumer(ProDrawingPresenter presenter, Object arg, boolean state, int value) {
        this.action = value;
        this.presenter = presenter;
        this.arg = arg;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.state;
        switch (this.action) {
            case 0: {
                Bundle bundle = (Bundle) this.arg;
                com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver draftSaver = (com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver) obj;
                // A path in the bundle overrides the saver's stored path; without the key, the
                // earlier path is kept.
                if (bundle.containsKey("KEY_REFERENCE_IMAGE_PATH")) {
                    draftSaver.referencePath = bundle.getString("KEY_REFERENCE_IMAGE_PATH");
                }
                String str = draftSaver.referencePath;
                // If a path exists, the reference image is added with the flag. With no path and
                // the flag set, activity action 9 runs; with no path and the flag clear, nothing
                // happens.
                if (str != null) {
                    this.presenter.addReferenceImage(str, enabled);
                } else if (enabled) {
                    this.presenter.getActivity().ifPresent(new PaintingActionConsumer(9));
                }
                return;
            }
            default: {
                contract.ViewEvent viewEvent = (contract.ViewEvent) this.arg;
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Runs only when the eyedropper is not already active, so a repeated request
                // changes nothing.
                if (!model.isEyedropperActive()) {
                    this.presenter.hasPendingChanges();
                    ProDrawingConstants$TOOL_TYPE tool_type = ProDrawingConstants$TOOL_TYPE.EYEDROPPER;
                    // The session tool is set only if a session exists, but the activity, tool
                    // panel and reference view are updated either way. The view event must be a
                    // SpenProDrawingActivity.
                    if (model.session != null) {
                        model.session.setTool(tool_type);
                    }
                    SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) viewEvent;
                    spenProDrawingActivity.onToolSelected(tool_type);
                    this.presenter.getToolPanel().ifPresent(new EyedropperRingUpdater(model, enabled));
                    spenProDrawingActivity.binding.drawingReference.setVisibilityForEyedropper(false);
                    this.presenter.getToolPanel().ifPresent(new BrushStateConsumer(false, 10));
                }
                return;
            }
        }
    }
}
