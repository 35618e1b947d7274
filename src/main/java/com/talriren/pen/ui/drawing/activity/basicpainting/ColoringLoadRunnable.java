/*
 * Runs one of two deferred jobs on a SpenColoringActivity, chosen by the action code given at
 * construction. Action 0 saves the current coloring page through DrawingViewUtils, keyed by the
 * page item's id. Any other action reloads the painting from disk into layer 2 of the painting
 * view, clears the document's history and refreshes the undo and redo buttons.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import app.prefs.StoragePaths;
import app.util.Utils2;

public final class ColoringLoadRunnable implements Runnable
{
    public final int action;
    public final SpenColoringActivity activity;

    public ColoringLoadRunnable(final SpenColoringActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (this.action)
        {

            default:
            {
                final int sDefaultValue = SpenColoringActivity.DEFAULT_VALUE;
                final SpenColoringActivity activity = this.activity;
                Utils2.checkNotNullParameter(activity, "this$0");

                // The flag is cleared before any check, so it is reset even when no path is found
                // and nothing loads.
                activity.waitingToSaveFile = false;

                // An existing temp file takes priority over paintFilePath.
                final String path = DrawingViewUtils.hasTempFile()
                        ? StoragePaths.tempNoteFile
                        : activity.paintFilePath;

                // A null path skips both the load and the undo/redo refresh.
                if (path != null) {
                    // Without a painting document the file is not decoded, but the undo/redo
                    // buttons are still refreshed.
                    if (activity.paintingDoc != null) {
                        final Bitmap decodeFile = BitmapFactory.decodeFile(path);
                        activity.paintingView.setLayerBitmap(decodeFile, 2, true);
                        // History is cleared right after the layer is replaced, and the buttons
                        // are refreshed after that so they reflect the emptied history.
                        activity.paintingDoc.clearHistory();
                    }
                    activity.updateUndoRedoButtons();
                }
                break;
            }

            case 0:
            {
                final int sDefaultValue2 = SpenColoringActivity.DEFAULT_VALUE;
                final SpenColoringActivity activity2 = this.activity;
                Utils2.checkNotNullParameter(activity2, "this$0");
                // Case 0 does only this save and touches no activity state.
                DrawingViewUtils.saveDalmeViaUrl(activity2.coloringPageItem.getId(), "");
                break;
            }
        }
    }
}
