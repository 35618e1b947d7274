/*
 * Keeps a handler bound to the main looper for sign-in suspension messages. It fetches nothing on
 * refresh: refreshItem has an empty body and ignores both the id and the callback.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

public final class SignInSuspendObservable extends ItemObserverBase {
    public final vellalor.appcompat.app.WeakKindHandler handler;

    public SignInSuspendObservable() {
        handler = new vellalor.appcompat.app.WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshItem(String itemId, RefreshCallback refreshCallback) {
    }
}
