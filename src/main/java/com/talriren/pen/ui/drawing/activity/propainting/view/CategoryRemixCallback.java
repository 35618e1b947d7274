/*
 * Handles the server reply to a remix request for a g_2 owner. Errors and unsuccessful responses
 * are only logged under the category screen's tag. A successful response logs the remix page id
 * and copies it from the owner's c, read as DrawingLaunchParams, into the owner's e.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;

import app.prefs.PenLog;
import app.task.ServerResponse;

public final class CategoryRemixCallback implements RequestCallback {
    public final vellalor.fragment.app.g_2 owner;

    public CategoryRemixCallback(vellalor.fragment.app.g_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError2(int requestTag, Object data, BaseController.Error error, String message) {
        // The error is only logged, so the owner keeps whatever value e held before.
        final int emp = CategoryActivity.DEFAULT_TAB_INDEX;
        PenLog.logDebug(
                "com.talriren.pen.ui.category.CategoryActivity",
                PLog.LogCategory.SERVER,
                error.toString());
    }

    @Override
    public void onResponse2(int requestTag, Object data, Url url, ServerResponse response) {
        if (response.isSuccess()) {
            int emp = CategoryActivity.DEFAULT_TAB_INDEX;
            PenLog.logDebug(
                    "com.talriren.pen.ui.category.CategoryActivity",
                    PLog.LogCategory.SERVER,
                    "The Remix drawing is started with the original artwork "
                            + ((DrawingLaunchParams)this.owner.c).remixPageId);
            final vellalor.fragment.app.g_2 this$0 = this.owner;
            // The log line above already casts c to DrawingLaunchParams, so any other type throws
            // ClassCastException there before this assignment.
            this$0.e = ((DrawingLaunchParams)this$0.c).remixPageId;
        } else {
            int emp = CategoryActivity.DEFAULT_TAB_INDEX;
            PenLog.logDebug(
                    "com.talriren.pen.ui.category.CategoryActivity",
                    PLog.LogCategory.SERVER,
                    response.message);
        }
    }
}
