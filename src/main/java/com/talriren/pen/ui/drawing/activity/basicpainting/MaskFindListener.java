/*
 * Takes the end of the coloring mask search and moves its result into SpenColoringActivity.
 * Without a maskTask it runs MaskFindDoneAction and stops. Otherwise a non-zero duration copies
 * the region map and mask array into the activity and the painting view, and the progress dialog
 * call follows either way.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.talriren.pen.common.tools.PLog;

import app.drawing.export.MaskFillSession;
import app.prefs.PenLog;

public final class MaskFindListener {
    public final SpenColoringActivity activity;

    public MaskFindListener(SpenColoringActivity activity) {
        this.activity = activity;
    }

    public final void onMaskFound(long duration) {
        SpenColoringActivity activity = this.activity;
        MaskFillSession maskData = activity.maskTask;
        if (maskData == null) {
            new MaskFindDoneAction(activity).invoke();
            return;
        }
        // A zero duration skips applying the mask and the timing log, but the progress dialog
        // still runs.
        if (duration != 0) {
            activity.maskRegions = maskData.regionMap;
            int[] mask = maskData.maskArray;
            // The same array reference is stored in regionIdMap and passed to setColoringArea.
            activity.regionIdMap = mask;
            SpenPaintingSurfaceView paintingView = activity.paintingView;
            if (paintingView != null) {
                paintingView.setColoringArea(mask);
            }
            PenLog.logDebug("DrawColoringActivity", PLog.LogCategory.COMMON, "findMaskList# successfully in: " + duration + "ms");
        }
        activity.runProgressDialog(new MaskAreaCancelListener(maskData, 1), false, false);
    }
}
