package com.talriren.pen.internal.observer;

import android.os.Looper;

import vellalor.appcompat.app.l_2;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;

public final class ItemRefreshObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.a";
    public final l_2 handler;

    public ItemRefreshObserver() {
        this.handler = new l_2(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "refreshItem called");
    }
}
