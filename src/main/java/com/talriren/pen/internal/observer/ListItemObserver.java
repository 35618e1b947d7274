/*
 * Refreshes an artist count with request code 6 when a registered observer needs the id. The
 * listener, if given, is bound before requestCount, so the base class can match the callback to
 * code 6. When no observer needs the id it only logs, and the listener gets no callback at all.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;

public final class ListItemObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.c";
    public final WeakKindHandler handler;

    public ListItemObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        if (shouldNotify(id)) {
            ArtistController controller = new ArtistController(this.context, id);
            if (listener != null) {
                this.bindRequest(controller, 6, listener);
            }
            // The request runs even when no listener was bound.
            controller.requestCount(6);
            return;
        }
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "Do not need refresh Item");
    }
}
