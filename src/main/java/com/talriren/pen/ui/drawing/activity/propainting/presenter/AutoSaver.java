/*
 * Consumer whose work depends on the kind given at construction, and which always acts with the
 * same document model. Kind 0 pushes the session's brush colour into a colour panel. Kind 1 syncs
 * the undo and redo buttons. Any other kind writes an auto-save draft. Each branch casts its
 * argument without checking, so the caller must pass the type that kind expects.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import contract.BrushViewHost;
import contract.ButtonEvent;
import app.host.TaggedHolder;
import app.prefs.PenLog;
import app.prefs.StoragePaths;

import java.util.function.Consumer;

public final class AutoSaver implements Consumer {

    /**
     * Selects the branch in accept; every value other than 0 and 1 goes to the auto-save branch.
     */
    public final int kind;

    public final ProPaintingDocumentModel model;

    public AutoSaver(int mode, ProPaintingDocumentModel model) {
        this.kind = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        // Uses -16777216 (opaque black as an ARGB int) when there is no session or no brush info.
        int mode = this.kind;
        ProPaintingDocumentModel model = this.model;
        switch (mode) {
            case 0:
                BrushViewHost brushViewHost = (BrushViewHost) obj;
                ((ColorPanelController) brushViewHost).applySelectedColor(model.session != null && model.session.brushInfo != null ? model.session.brushInfo.color : -16777216);
                return;
            case 1:
                ButtonEvent button = (ButtonEvent) obj;
                ((ToolbarDelegate) button).setToolButtonEnabled(0, model.canUndo());
                ((ToolbarDelegate) button).setToolButtonEnabled(1, model.canRedo());
                return;
            default:
                DraftSaver draftSaver = (DraftSaver) obj;
                // Saves only when isBusy() and the second check are both true; otherwise it logs
                // both values and returns without saving.
                if (model.isBusy() && raltatia.jvm.internal.m_2.E0()) {
                    PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", LogCategory.COMMON, "AUTO SAVE TEMP FILE");
                    TaggedHolder saveData = model.captureSnapshot();
                    draftSaver.getClass();
                    // Deletes any earlier temp file before creating a new one, so the draft always
                    // goes into a fresh file.
                    if (ViewUtils.hasTempFile()) {
                        ViewUtils.deleteTempFile();
                    }
                    ViewUtils.createTempFile();
                    PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.model.k", LogCategory.IO, "Saving temp note");
                    draftSaver.saveNoteFile(StoragePaths.tempNoteFile, saveData);
                    // Sets the session's toolActive flag after the save; with no session the draft
                    // is still written.
                    if (model.session != null) {
                        model.session.toolActive.set(true);
                        return;
                    }
                    return;
                }
                PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", LogCategory.COMMON, "AUTO SAVE TEMP FILE (Skip), " + model.isBusy() + ", " + raltatia.jvm.internal.m_2.E0());
                return;
        }
    }
}
