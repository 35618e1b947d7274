/*
 * Refreshes an artist profile when a registered observer wants the given id, and queues artist
 * items to a handler bound to the main looper. refreshItem asks the base class whether any
 * observer needs the id, then starts a profile request with code 0. The listener is bound first,
 * so the base class's callbacks can match that code.
 */
package com.talriren.pen.internal.observer;

import android.os.Handler;
import android.os.Looper;

import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.model.ArtistItem;

public final class ArtistItemObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.b";
    public final WeakKindHandler handler;

    public ArtistItemObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        if (shouldNotify(id)) {
            ArtistController controller = new ArtistController(this.context, id);
            if (listener != null) {
                this.bindRequest(controller, 0, listener);
            }
            controller.requestProfile(0);
            return;
        }
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "Do not need refresh Item");
    }

    public final void postArtistItem(ArtistItem item, boolean add) {
        if (item != null) {
            Handler messageHandler = this.handler;
            // The add flag picks the message what: true posts 0 and false posts 1, with the item
            // as obj. A null item posts nothing.
            messageHandler.sendMessage(messageHandler.obtainMessage(add ? 0 : 1, item));
        }
    }
}
