/*
 * Refreshes artwork detail for registered observers, and posts artwork and signed-in account
 * messages to a handler on the main looper. refreshItem reports onUnchanged at once when no
 * observer needs the id. Otherwise it issues a detail request with code 1, whose outcome reaches
 * the listener through the base class's callbacks. The post methods differ only in message what
 * and payload: 7 carries an item plus an observer in a Bundle, while 0 and 6 carry the current
 * account id.
 */
package com.talriren.pen.internal.observer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import vellalor.appcompat.app.WeakKindHandler;
import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BaseItem;
import vellalor.picker3.widget.m_2;

public final class ArtworkItemObserver extends ItemObserverBase {
    public final WeakKindHandler handler;

    public ArtworkItemObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        if (!shouldNotify(id)) {
            m_2.x("Do not need refresh Item > ", id, "com.talriren.pen.internal.observer.f", PLog.LogCategory.OBSERVER);
            if (listener != null) {
                // Unlike a real refresh, this path calls the listener synchronously, before
                // refreshItem returns.
                listener.onUnchanged();
            }
        } else {
            ArtworkController controller = new ArtworkController(this.context, id);
            if (listener != null) {
                this.bindRequest(controller, 1, listener);
            }
            controller.requestDetailView(1);
        }
    }

    public final void postArtworkItem(ArtworkItem item, ArtworkDataObserver observer) {
        Handler messageHandler = this.handler;
        Message msg = messageHandler.obtainMessage(7, item);
        Bundle bundle = new Bundle();
        // The observer travels in the message data under the key "observer", not in obj, so the
        // receiving handler must read it from getData() with that key.
        bundle.putParcelable("observer", observer);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    public final void postCurrentId() {
        Handler messageHandler = this.handler;
        Message currentMessage = messageHandler.obtainMessage(0);
        BaseItem currentAccount = SsoAccountManager.getInstance(this.context).account;
        // With no signed-in account, obj is null rather than an id; the same holds for the refresh
        // message below.
        String currentAccountId = currentAccount == null ? null : currentAccount.getId();
        currentMessage.obj = currentAccountId;
        messageHandler.sendMessage(currentMessage);
    }

    public final void postCurrentIdRefresh() {
        Handler messageHandler = this.handler;
        Message refreshMessage = messageHandler.obtainMessage(6);
        BaseItem currentAccount = SsoAccountManager.getInstance(this.context).account;
        String currentAccountId = currentAccount == null ? null : currentAccount.getId();
        refreshMessage.obj = currentAccountId;
        messageHandler.sendMessage(refreshMessage);
    }
}
