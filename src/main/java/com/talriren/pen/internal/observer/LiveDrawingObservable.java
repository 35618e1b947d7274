/*
 * Refreshes one live-drawing item on request. If the inherited shouldNotify check rejects the id,
 * it logs and reports "unchanged" to the caller. Otherwise it builds a LiveDrawingController for
 * the id, binds the callback under request code 5 and asks for the detail with that same code.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.ui.common.UserInfoCallback;

public final class LiveDrawingObservable extends ItemObserverBase {

    public final vellalor.appcompat.app.WeakKindHandler handler;

    public LiveDrawingObservable() {
        this.handler = new vellalor.appcompat.app.WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshItem(String itemId, RefreshCallback refreshCallback) {
        String tag = "com.talriren.pen.internal.observer.q";

        if (!shouldNotify(itemId)) {
            vellalor.picker3.widget.m_2.x("Do not need refresh Item > ", itemId, tag, PLog.LogCategory.OBSERVER);
            // A non-null callback must be a UserInfoCallback, because it is cast before
            // onUnchanged is called. A null callback just skips the report.
            if (refreshCallback != null) {
                ((UserInfoCallback) refreshCallback).onUnchanged();
            }
            return;
        }
        LiveDrawingController controller = new LiveDrawingController(context, itemId);
        // The callback is bound before requestDetail, so the binding is in place when the request
        // starts. With a null callback the request still runs but nothing is bound.
        if (refreshCallback != null) {
            bindRequest(controller, 5, refreshCallback);
        }
        controller.requestDetail(5);
    }
}
