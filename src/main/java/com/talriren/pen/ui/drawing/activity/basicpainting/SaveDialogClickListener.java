/*
 * Handles clicks in two save dialogs, chosen by the action code, and turns each choice into a
 * numbered option on the activity. Every save choice first checks whether gallery saving lacks
 * storage permission; if so, it requests permission with a choice-specific code instead of running
 * the option. Action 0 reads the clicked index (0 or 1). Action 1 and any other action read the
 * button value (-1, and -2 for action 1 only).
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.DialogInterface;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import app.util.Utils2;

public final class SaveDialogClickListener implements DialogInterface.OnClickListener
{
    public final int action;
    public final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity;

    public SaveDialogClickListener(final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface , final int n)
    {
        // A value of 0 means no permission request is needed; each branch sets a nonzero code only
        // when gallery saving lacks permission.
        int requestCode = 0;

        switch (this.action)
        {
            case 0:
            {
                final int defaultFlag = SpenBasicPaintingBaseSaveAndOpenDialogActivity.DEFAULT_FLAG;
                final SpenBasicPaintingBaseSaveAndOpenDialogActivity activity = this.activity;

                // Index 0 runs option 3 and index 1 runs option 7; any other index does nothing.
                if (n != 0)
                {
                    if (n == 1)
                    {
                        // E.g. with gallery saving on and no permission, index 1 requests 5012 and
                        // option 7 is skipped.
                        if (DrawingViewUtils.isSaveInGallery() && !Utils2.hasStoragePermission(activity.getApplicationContext()))
                        {
                            requestCode = 5012;
                            activity.checkStoragePermission(requestCode);
                        }
                        else
                        {
                            activity.onMoreOptionSelected(7);
                        }
                    }
                } else {
                    if (DrawingViewUtils.isSaveInGallery()) {
                        if (!Utils2.hasStoragePermission(activity.getApplicationContext()))
                            requestCode = 5008;
                    }

                    // E.g. with gallery saving on and no permission, requestCode becomes 5008, so
                    // permission is requested and option 3 waits.
                    if (requestCode == 0)
                    {
                        activity.onMoreOptionSelected(3);
                    }
                    else
                    {
                        activity.checkStoragePermission(requestCode);
                    }
                }

                return;
            }
            case 1:
            {
                final int defaultFlag2 = SpenBasicPaintingBaseSaveAndOpenDialogActivity.DEFAULT_FLAG;

                switch (n)
                {
                    default:
                        break;

                    // -1 runs option 8, or requests 5014 if gallery permission is missing.
                    case -1:
                    {
                        if (DrawingViewUtils.isSaveInGallery()) {
                            if (!Utils2.hasStoragePermission(
                                    this.activity.getApplicationContext())) {
                                requestCode = 5014;
                            }
                        }

                        if (requestCode == 0) {
                            this.activity.onMoreOptionSelected(8);
                        } else {
                            this.activity.checkStoragePermission(requestCode);
                        }
                        break;
                    } case -2:
                        this.activity.wasBackKeyDialogShowing = false;
                        this.activity.onDialogsHidden();
                        this.activity.postToolbarUpdate(false);
                        break;
                }

                return;
            } default:
                break;
        }

        // Any other action handles only -1, in the same way as action 1, with the same code 5014;
        // all other values are ignored.
        final int defaultFlag3 = SpenBasicPaintingBaseSaveAndOpenDialogActivity.DEFAULT_FLAG;

        if (n == -1) {
            if (DrawingViewUtils.isSaveInGallery()) {
                if (!Utils2.hasStoragePermission(this.activity.getApplicationContext())) {
                    requestCode = 5014;
                }
            }

            if (requestCode == 0) {
                this.activity.onMoreOptionSelected(8);
            } else {
                this.activity.checkStoragePermission(requestCode);
            }
        }
    }
}
