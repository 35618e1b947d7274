/*
 * Observer whose refreshItem only logs the call: it never checks observers, starts a request or
 * calls the listener, so callers get no RefreshCallback result.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;

public final class ItemRefreshObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.a";
    public final WeakKindHandler handler;

    public ItemRefreshObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "refreshItem called");
    }
}
