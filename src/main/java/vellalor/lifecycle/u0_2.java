package vellalor.lifecycle;

import android.content.Context;
import android.os.Bundle;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.fcmpush.Push;

import app.callback.NotificationListener;
import app.database.DraftManager;
import app.callback.PushNotificationManager;
import app.callback.PushRegistrar;
import app.callback.RegistrationRequestValue;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.task.ServerResponse;
import push.PushMessage;

/**
 * The push statics under their short names: the one PushNotificationManager (i), a push message read
 * from its bundle (k), and this device's push token registered with (m) or removed from (o) the
 * server.
 */
public final class u0_2 {
    public final int kind;
    public final int value;

    /** A plain holder (the draft database's and draft manager's locks are made this way). */
    public u0_2(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    /** Kind 18, the draft manager's lock: the one DraftManager, made on first use. */
    public final DraftManager g() {
        DraftManager manager = DraftManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = DraftManager.instance;
                if (manager == null) {
                    manager = new DraftManager();
                    DraftManager.instance = manager;
                }
            }
        }
        return manager;
    }

    public static PushNotificationManager i() {
        PushNotificationManager manager = PushNotificationManager.instance;
        if (manager == null) {
            synchronized (PushNotificationManager.class) {
                manager = PushNotificationManager.instance;
                if (manager == null) {
                    manager = new PushNotificationManager();
                    PushNotificationManager.instance = manager;
                }
            }
        }
        return manager;
    }

    /** The message in a push bundle; null for no bundle. */
    public static PushMessage k(Bundle bundle) {
        return bundle == null ? null : new PushMessage(bundle);
    }

    /** Keeps the token and registers it for this account's pushes. */
    public static void m(Context context, String token) {
        PenLog.logDebug(PushRegistrar.tag, PLog.LogCategory.NETWORK, "sendRegistrationToServer");
        PreferenceStores.fcmToken.putString("fcm_token", token);
        new DefaultController(context).startInsert(0, Push.PUSH_REGIST_URL, new RegistrationRequestValue(token));
    }

    /**
     * Removes the kept token from the server, then tells the listener: onCountChanged once it is
     * gone (or there was none), onReset when the server refused.
     */
    public static void o(Context context, NotificationListener listener) {
        String token = PreferenceStores.fcmToken.getString("fcm_token");
        if (token == null || token.isEmpty()) {
            listener.onCountChanged();
            return;
        }
        DefaultController controller = new DefaultController(context);
        controller.setRequestListener(new UnregisterCallback(listener));
        controller.startDelete(0, Url.withAppendedId(Push.PUSH_REGIST_URL_PARAM, token));
    }

    /** Drops the kept token once the server has removed it. */
    static final class UnregisterCallback implements RequestCallback {
        final NotificationListener listener;

        UnregisterCallback(NotificationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError2(int requestCode, Object tag, BaseController.Error error, String message) {
            PenLog.logError(PushRegistrar.tag, PLog.LogCategory.NETWORK, "unregister // error = " + error);
            listener.onReset();
        }

        @Override
        public void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
            PreferenceStores.fcmToken.remove("fcm_token");
            listener.onCountChanged();
        }
    }
}
