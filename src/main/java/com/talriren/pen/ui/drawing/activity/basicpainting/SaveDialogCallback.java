/*
 * Turns a choice from one of three save-related dialogs into an activity action, picked by the
 * action code. Action 0 handles the back-key save prompt, action 1 handles a prompt offering save,
 * new and post, and any other action handles the auto-saved-draft prompt. Save choices first check
 * whether gallery saving needs storage permission and, if it is missing, request it with a
 * per-dialog code instead of saving. On cancel, actions 0 and 1 reapply immersive window flags
 * when isTabletWidth600 is true.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.os.Bundle;

import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import listener.DialogListener;
import app.util.Utils2;

public final class SaveDialogCallback implements DialogListener
{
    public final int action;
    public final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity;

    public SaveDialogCallback(final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChoiceSelected(final int n)
    {
        final int action = this.action;
        switch (action) {
            default:
                // Draft prompt: -1 reopens the draft, -2 deletes it, and other values do nothing.
                // The activity must be a SpenBasicPaintingBaseAutoSaveActivity, or the cast
                // throws.
                if (n != -1) {
                    if (n != -2) {
                        return;
                    }
                    final int autoSaveState = SpenBasicPaintingBaseAutoSaveActivity.STATE_IDLE;
                    PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity",
                            PLog.LogCategory.IO, "Delete auto saved draft");
                    ((SpenBasicPaintingBaseAutoSaveActivity)this.activity).onFileAction(null);
                    return;
                } else {
                    final int autoSaveState2 = SpenBasicPaintingBaseAutoSaveActivity.STATE_IDLE;
                    final PLog.LogCategory category = PLog.LogCategory.COMMON;
                    PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity",
                            category, "Continue auto saved draft");
                    final SpenBasicPaintingBaseAutoSaveActivity autoSaveActivity = (SpenBasicPaintingBaseAutoSaveActivity)this.activity;
                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity",
                            category, "[Draft] openAutoSavedDraft() called");
                    // With no draft item, the choice only logs.
                    if (autoSaveActivity.autoSavedDraftItem != null) {
                        PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity",
                                category, "Open auto saved draft");
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("draftItemInfo", autoSaveActivity.autoSavedDraftItem);
                        // The draft travels to the launched mode in the bundle under
                        // "draftItemInfo", and its own drawing mode is used.
                        autoSaveActivity.launchDrawingMode(autoSaveActivity.autoSavedDraftItem.getDrawingMode(), bundle);
                    }
                    return;
                }
            case 1:
                // -3 posts, -2 starts new, and other values do nothing.
                if (n != -1) {
                    if (n != -2) {
                        if (n != -3) {
                            return;
                        }
                        this.activity.onPostAction();
                        return;
                    } else {
                        this.activity.onNewAction();
                        return;
                    }
                } else if (DrawingViewUtils.isSaveInGallery() && !Utils2.hasStoragePermission(
                        this.activity.getApplicationContext())) {
                    // A missing gallery permission requests code 5009 and skips option 4;
                    // otherwise option 4 runs directly.
                    this.activity.checkStoragePermission(5009);
                    return;
                } else {
                    this.activity.onMoreOptionSelected(4);
                    return;
                }
            // Case 0 has no statements, so control leaves the switch and runs the shared code
            // below; the default and case 1 branches return on every path and never get here.
            case 0:
        }

        // Back-key prompt: -1 saves and -2 discards; other values do nothing.
        if (n != -1) {
            if (n != -2) {
                return;
            }
            final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity = this.activity;
            // All three dialog flags are cleared before onDialogsHidden runs, so that call sees
            // none marked as showing.
            activity.isDialogEnabled = false;
            activity.wasBackKeyDialogShowing = false;
            activity.wasDraftDialogShowing = false;
            activity.onDialogsHidden();
            // With save enabled the file action runs with null; otherwise only the temp file is
            // deleted. Either way the superclass back handling follows.
            if (activity.isSaveEnabled()) {
                activity.onFileAction(null);
            } else {
                DrawingViewUtils.deleteTempFile();
            }
            SpenBasicPaintingBaseSaveAndOpenDialogActivity.callSuperOnBackPressed(activity);
            return;
        } else {
            final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity2 = this.activity;
            if (DrawingViewUtils.isSaveInGallery() && !Utils2.hasStoragePermission(activity2.getApplicationContext())) {
                // The save path requests code 5007 when gallery permission is missing; otherwise
                // option 1 runs.
                activity2.checkStoragePermission(5007);
                return;
            } else {
                activity2.onMoreOptionSelected(1);
                return;
            }
        }
    }

    @Override
    public void onCancel()
    {
        // Actions other than 0 and 1 ignore the cancel.
        switch (this.action)
        {
            default:
                return;

            case 1:
                if (DrawingViewUtils.isTabletWidth600(this.activity)) {
                    DrawingViewUtils.setImmersiveFlags(this.activity.getWindow());
                }
                return;

            case 0:
                if (DrawingViewUtils.isTabletWidth600(this.activity)) {
                    DrawingViewUtils.setImmersiveFlags(this.activity.getWindow());
                }
                return;
        }
    }
}
