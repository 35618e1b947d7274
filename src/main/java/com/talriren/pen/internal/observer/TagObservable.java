/*
 * Refreshes tag artwork for one id. Once the inherited shouldNotify check passes, it creates a
 * TagArtworkController and binds the callback under request code 3. It then starts the request
 * against the tag detail URL with the controller's id appended.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.TagArtworkController;
import com.talriren.pen.model.content.artwork.Tag;

public final class TagObservable extends ItemObserverBase {

    public final vellalor.appcompat.app.WeakKindHandler handler;

    public TagObservable() {
        handler = new vellalor.appcompat.app.WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshItem(String itemId, RefreshCallback refreshCallback) {
        String tag = "com.talriren.pen.internal.observer.u";

        // A rejected id is only logged. Unlike the live-drawing refresh, the callback is told
        // nothing here.
        if(!shouldNotify(itemId)) {
            vellalor.picker3.widget.m_2.x("Do not need refresh Item > ", itemId, tag, PLog.LogCategory.OBSERVER);
            return;
        }

        BaseRequestController controller = new TagArtworkController(context, itemId);
        // This binds even when refreshCallback is null, and it runs before startRequest so the
        // binding is in place when the request begins.
        bindRequest(controller, 3, refreshCallback);
        // The appended id is read back from the controller, which was built with itemId. Request
        // code 3 matches the one given to bindRequest.
        Url url = Url.withAppendedId(Tag.DETAIL_URL, controller.getId());
        controller.startRequest(3, url);
    }

}
