/*
 * Refreshes an artist profile with request code 0 when a registered observer needs the id, and
 * otherwise only logs. postArtistItem queues non-null items to a handler on the main looper. The
 * listener, if given, is bound before the request, so a response or error reaches it through the
 * base class.
 */
package com.talriren.pen.internal.observer;

import android.os.Handler;
import android.os.Looper;

import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.model.ArtistItem;

public final class ArtistItemToggleObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.d";
    public final WeakKindHandler handler;

    public ArtistItemToggleObserver() {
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
        } else {
            PenLog.d(TAG, PLog.LogCategory.OBSERVER, "Do not need refresh Item");
        }
    }

    public final void postArtistItem(ArtistItem item) {
        if (item != null) {
            Handler messageHandler = this.handler;
            // Every item is posted with what 0, so this handler receives no add/remove
            // distinction.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, item));
        }
    }
}
