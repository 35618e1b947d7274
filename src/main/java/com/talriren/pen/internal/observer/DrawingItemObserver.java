/*
 * Refreshes coloring-page detail with request code 4 when a registered observer needs the id. When
 * none does, the listener gets onUnchanged immediately. Otherwise the listener, if any, is bound
 * before requestDetail, so the base class's response or error callback can match code 4.
 */
package com.talriren.pen.internal.observer;

import android.os.Looper;

import vellalor.appcompat.app.WeakKindHandler;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.ui.common.UserInfoCallback;
import vellalor.picker3.widget.m_2;

public final class DrawingItemObserver extends ItemObserverBase {
    private static final String TAG = "com.talriren.pen.internal.observer.h";
    public final WeakKindHandler handler;

    public DrawingItemObserver() {
        this.handler = new WeakKindHandler(Looper.getMainLooper(), this);
    }

    @Override
    public final void refreshItem(String id, RefreshCallback listener) {
        if (!shouldNotify(id)) {
            m_2.x("Do not need refresh Item > ", id, TAG, PLog.LogCategory.OBSERVER);
            if (listener != null) {
            	((UserInfoCallback) listener).onUnchanged();
            }
        } else {
            ColoringPageController controller = new ColoringPageController(this.context, id);
            if (listener != null) {
            	this.bindRequest(controller, 4, listener);
            }
            controller.requestDetail(4);
        }
    }
}
