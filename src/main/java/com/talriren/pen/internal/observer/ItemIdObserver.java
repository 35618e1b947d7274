/*
 * Refreshes collection detail with request code 2 when a registered observer needs the id, and
 * otherwise logs the skipped id. postRefresh queues an empty message (what 0, no obj) to a handler
 * on the main looper.
 */
package com.talriren.pen.internal.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CollectionController;

public final class ItemIdObserver extends ItemObserverBase {
    /**
     * Used as the log tag, so log lines carry this class's full name.
     */
    public static final String CLASS_NAME = ItemIdObserver.class.getCanonicalName();
    public final WeakKindHandler handler;

    public ItemIdObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        if (shouldNotify(id)) {
            CollectionController controller = new CollectionController(this.context, id);
            // No null check here, because bindRequest itself ignores a null listener; the request
            // then still runs, but its result is not tracked.
            this.bindRequest(controller, 2, listener);
            controller.loadDetail(2);
        } else {
            PenLog.d(CLASS_NAME, PLog.LogCategory.OBSERVER, "Do not need refresh Item > " + id);
        }
    }

    public final void postRefresh() {
        Handler messageHandler = this.handler;
        Message message = messageHandler.obtainMessage(0);
        messageHandler.sendMessage(message);
    }
}
