/*
 * Shared base for the item observers. It keeps the list of registered DataObservers, decides
 * whether a refresh is worth doing, and turns controller callbacks into RefreshCallback results.
 * Subclasses call shouldNotify(id) first, then bindRequest before issuing the controller request,
 * so that the callback is matched by request code. Registration and shouldNotify synchronize on
 * one static LOCK, while the pending listener and code are kept per instance, outside the lock.
 */
package com.talriren.pen.internal.observer;

import android.content.Context;

import app.prefs.PenLog;
import app.task.ServerResponse;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.RequestCallback;

import java.util.ArrayList;

public abstract class ItemObserverBase implements RequestCallback {
    /**
     * Static, so instances of every subclass serialize on the same monitor.
     */
    public static final Object LOCK = new Object();
    public RefreshCallback listener;
    /**
     * -1 matches none of the codes the subclasses pass (0, 1, 2, 4, 6), so callbacks are ignored
     * until bindRequest runs.
     */
    public int pendingRequestCode = -1;
    public final ArrayList observers;
    public final Context context;

    public ItemObserverBase() {
        this.observers = new ArrayList();
        this.context = PenUpApp.instance.getApplicationContext();
    }

    /**
     * A null observer is logged and then throws NullPointerException. A duplicate (by equals) is
     * skipped, so each observer is listed once.
     */
    public final void addObserver(DataObserver observer) {
        Object object = LOCK;
        synchronized (object) {
            if (observer == null) {
                PenLog.d("com.talriren.pen.internal.observer.j", PLog.LogCategory.OBSERVER, "observer is Null.");
                throw new NullPointerException();
            }
            if (!observers.contains(observer)) {
                PenLog.i("com.talriren.pen.internal.observer.j", PLog.LogCategory.OBSERVER, "addObserver > " + observer.getObserverInfo());
                observers.add(observer);
            }
        }
    }

    /**
     * Returns true as soon as any observer's needNotify accepts the id. An empty list gives false,
     * so subclasses skip the request when nobody listens.
     */
    public final boolean shouldNotify(String id) {
        synchronized (LOCK) {
            ArrayList observableTypes = this.observers;
            if (observableTypes == null || observableTypes.isEmpty()) {
                PenLog.d("com.talriren.pen.internal.observer.j", PLog.LogCategory.OBSERVER, "There is no registered Observer.");
                return false;
            }
            for (DataObserver observer : (ArrayList<DataObserver>) observableTypes) {
                if (observer.needNotify(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    public abstract void refreshItem(String str, RefreshCallback refreshCallback);

    /**
     * The observer must be non-null, because getObserverInfo is called on it for the log. Removing
     * one that was never added changes nothing.
     */
    public final void removeObserver(DataObserver observer) {
        synchronized (LOCK) {
            PenLog.d("com.talriren.pen.internal.observer.j", PLog.LogCategory.OBSERVER, "removeObserver > " + observer.getObserverInfo());
            observers.remove(observer);
        }
    }

    // Only requests that come with a listener are tracked; the last one replaces any earlier one.
    public final void bindRequest(BaseRequestController controller, int requestCode, RefreshCallback listener) {
        if (listener != null) {
        	controller.setRequestListener(this);
        	this.pendingRequestCode = requestCode;
        	this.listener = listener;
        }
    }

    @Override
    public final void onError2(int requestCode, Object object, BaseController.Error error, String errorMessage) {
        RefreshCallback listener = this.listener;
        // The code check drops callbacks from requests other than the latest bound one. The
        // listener is kept after it fires, so a later callback with the same code fires it again.
        if (listener != null && pendingRequestCode == requestCode) {
            listener.onFailed();
        }
    }

    @Override
    public final void onResponse2(int requestCode, Object object, Url url, ServerResponse response) {
        RefreshCallback listener = this.listener;
        if (listener != null && pendingRequestCode == requestCode) {
            // Any successful response is reported as onUnchanged; the response itself is not
            // inspected here.
            listener.onUnchanged();
        }
    }
}
