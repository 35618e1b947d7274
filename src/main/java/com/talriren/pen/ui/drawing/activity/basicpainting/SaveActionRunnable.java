package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.graphics.Bitmap;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import image.ImageUtils;

/**
 * One Runnable serves four jobs, chosen by action. 0 saves or finishes, 1 handles the back
 * press, 2 exports the page to the gallery, and any other value selects option 10.
 */
public final class SaveActionRunnable implements Runnable
{
    public final int action;
    public final SpenBasicPaintingBaseSaveAndOpenActivity activity;

    public SaveActionRunnable(final SpenBasicPaintingBaseSaveAndOpenActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (this.action)
        {
            case 0:
            {
                final boolean maybeSavedStatusTransient = SpenBasicPaintingBaseSaveAndOpenActivity.postPending;
                final SpenBasicPaintingBaseSaveAndOpenActivity activity = this.activity;
                // Only when a save is wanted and changes are unsaved does it set the static flag
                // and route to option 6. Otherwise it finishes at once. The flag is static, so it
                // stays set for every instance afterwards.
                if (activity.isDialogEnabled && activity.hasContentToSave())
                {
                    SpenBasicPaintingBaseSaveAndOpenActivity.postPending = true;
                    activity.onMoreOptionSelected(6);
                    return;
                }
                activity.onFileAction(null);
                return;
            }
            case 1:
            {
                final boolean maybeSavedStatusTransient2 = SpenBasicPaintingBaseSaveAndOpenActivity.postPending;
                this.activity.handleBackPress();
                return;
            }
            case 2:
            {
                final boolean maybeSavedStatusTransient3 = SpenBasicPaintingBaseSaveAndOpenActivity.postPending;
                final SpenBasicPaintingBaseSaveAndOpenActivity activity2 = this.activity;
                final SpenPaintingSurfaceView paintingView = activity2.paintingView;
                // With no painting view, nothing is captured or saved.
                if (paintingView != null)
                {
                    // The page is captured at full scale (1.0).
                    final Bitmap capturePage = paintingView.capturePage(1.0f, 286261521);
                    // A null capture is logged and nothing is written.
                    if (capturePage == null)
                    {
                        PenLog.logError("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenActivity",
                                PLog.LogCategory.COMMON, "capturePage returns null");
                        return;
                    }
                    // The file name is a timestamp with a .jpg suffix, matching the JPEG format
                    // passed below.
                    final StringBuilder sb = new StringBuilder();
                    sb.append("penup_");
                    sb.append(DrawingViewUtils.getTimestampFileName());
                    sb.append(".jpg");
                    ImageUtils.saveBitmapToGallery(activity2, capturePage, sb.toString(), Bitmap.CompressFormat.JPEG);
                    // The bitmap is recycled right after saving and must not be touched
                    // afterwards.
                    capturePage.recycle();
                    return;
                }
                return;
            }
            default:
            {
                final boolean maybeSavedStatusTransient4 = SpenBasicPaintingBaseSaveAndOpenActivity.postPending;
                this.activity.onMoreOptionSelected(10);
            }
        }
    }
}
