/*
 * Handles the server reply to a drawing-start request for one of two painting activities, chosen
 * by type: 0 means a SpenColoringActivity and any other value a SpenLiveDrawingActivity. Errors
 * and unsuccessful responses are only logged under that activity's tag. A successful response
 * records the page the activity started with as its lastRequestedPageId.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;

import app.prefs.PenLog;
import app.task.ServerResponse;

public final class ActivityControllerCallback implements RequestCallback {
    /**
     * Selects the branch in both callbacks and must match the class of activity. On success the
     * code casts activity to SpenColoringActivity for 0 and to SpenLiveDrawingActivity otherwise,
     * and a mismatch throws ClassCastException.
     */
    public final int type;
    public final SpenBasicPaintingBaseLayoutInitializeActivity activity;

    public ActivityControllerCallback(SpenBasicPaintingBaseLayoutInitializeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // com.talriren.pen.controller.RequestCallback
    public final void onError2(int requestType, Object id, BaseController.Error error, String details) {
        int i = this.type;
        switch (i) {
            case 0:
                PenLog.logDebug("DrawColoringActivity", PLog.LogCategory.SERVER, error.toString());
                return;
            default:
                int i2 = SpenLiveDrawingActivity.DEFAULT_VALUE4;
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity", PLog.LogCategory.SERVER, error.toString());
                return;
        }
    }

    @Override // com.talriren.pen.controller.RequestCallback
    public final void onResponse2(int requestType, Object id, Url url, ServerResponse response) {
        int i = this.type;
        SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity = this.activity;
        switch (i) {
            case 0:
                if (response.isSuccess()) {
                    PLog.LogCategory logCategory = PLog.LogCategory.SERVER;
                    SpenColoringActivity spenColoringActivity = (SpenColoringActivity) spenBasicPaintingBaseLayoutInitializeActivity;
                    vellalor.picker3.widget.m_2.x("The coloring is started with the coloring page ", spenColoringActivity.coloringPageId, "DrawColoringActivity", logCategory);
                    // The id is copied from coloringPageId when the reply arrives, so if
                    // coloringPageId changed while the request was pending, the newer id is the
                    // one recorded.
                    spenColoringActivity.lastRequestedPageId = spenColoringActivity.coloringPageId;
                    return;
                }
                // The failure path never casts activity, so a mismatched type only surfaces once a
                // response succeeds.
                PenLog.logDebug("DrawColoringActivity", PLog.LogCategory.SERVER, response.message);
                return;
            default:
                if (response.isSuccess()) {
                    int i2 = SpenLiveDrawingActivity.DEFAULT_VALUE4;
                    PLog.LogCategory logCategory2 = PLog.LogCategory.SERVER;
                    SpenLiveDrawingActivity spenLiveDrawingActivity = (SpenLiveDrawingActivity) spenBasicPaintingBaseLayoutInitializeActivity;
                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity", logCategory2,
                            "The live drawing is started with the live page " + spenLiveDrawingActivity.fileName);
                    // For live drawing it is fileName, not a page item id, that is stored in
                    // lastRequestedPageId.
                    spenLiveDrawingActivity.lastRequestedPageId = spenLiveDrawingActivity.fileName;
                    return;
                }
                int i3 = SpenLiveDrawingActivity.DEFAULT_VALUE4;
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity", PLog.LogCategory.SERVER, response.message);
                return;
        }
    }
}
