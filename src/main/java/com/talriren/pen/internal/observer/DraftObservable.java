/*
 * Hands draft items to a handler bound to the main looper, which gives this observable to the
 * handler when it is built. postDraft sends each item as message code 1, so handling runs on the
 * main thread whatever thread posts. refreshItem fetches nothing and only writes a debug log.
 */
package com.talriren.pen.internal.observer;

import android.os.Handler;
import android.os.Looper;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.DraftItem;

import app.prefs.PenLog;

public final class DraftObservable extends ItemObserverBase {
    public static final String TAG = DraftObservable.class.getCanonicalName();
    public final vellalor.appcompat.app.WeakKindHandler handler;

    public DraftObservable() {
        handler = new vellalor.appcompat.app.WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshItem(String itemId, RefreshCallback refreshCallback) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "refreshItem called");
    }

    public void postDraft(DraftItem item) {
        // The handler reached through this local is the same one built in the constructor, so
        // drafts posted from any thread land in the same main-looper queue.
        Handler handler = this.handler;
        // Message code 1 carries the draft item to the main-thread handler.
        handler.sendMessage(handler.obtainMessage(1, item));
    }

}
