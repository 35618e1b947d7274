/*
 * Offers a handler bound to the main looper for setting events, whose message codes are the
 * ordinals of EVENT_TYPE. Only the recent-updated event has a posting method, and refreshItem only
 * writes a debug log.
 */
package com.talriren.pen.internal.observer;

import android.os.Handler;
import android.os.Looper;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public final class SettingObservable extends ItemObserverBase {
    public final vellalor.appcompat.app.WeakKindHandler handler;

    /**
     * Message codes come from ordinal(), so EVENT_RECENT_UPDATED is 0 and EVENT_NOTICE_CLEAR is 4.
     * Inserting or reordering constants changes the codes that handlers receive.
     */
    public enum EVENT_TYPE {
        EVENT_RECENT_UPDATED,
        EVENT_RECENT_COUNT_CHANGED,
        EVENT_RECENT_ARTWORK_LAUNCH,
        EVENT_RECENT_PROFILE_LAUNCH,
        EVENT_NOTICE_CLEAR
    }

    public SettingObservable() {
        handler = new vellalor.appcompat.app.WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshItem(String itemId, RefreshCallback refreshCallback) {
        PenLog.d("com.talriren.pen.internal.observer.s", PLog.LogCategory.OBSERVER, "refreshItem called");
    }

    public void notifyRecentUpdated() {
        Handler handler = this.handler;
        // Sends code 0 with no payload, to be handled on the main thread.
        handler.sendMessage(handler.obtainMessage(EVENT_TYPE.EVENT_RECENT_UPDATED.ordinal()));
    }
}
