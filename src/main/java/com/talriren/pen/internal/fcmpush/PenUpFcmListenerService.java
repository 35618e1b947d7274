/*
 * Firebase messaging entry point. onMessageReceived copies eleven short keys from the push payload
 * into a Bundle and turns it into a PushMessage. It acts only when the message has a type, the SSO
 * login is valid with an account present, and the target user id is empty or passes the comparison
 * with the signed-in account id. In that case it refreshes the recent-notification count; if the
 * setting check also passes, it informs setting observers and saves every payload key in the
 * notification preference store. onNewToken wraps each refreshed token, with the application
 * context, in a TokenSyncTask and passes it on.
 */
package com.talriren.pen.internal.fcmpush;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.SsoAccountManager;
import app.callback.PushNotificationManager;
import app.callback.NotificationUtils;
import push.PushMessage;
import app.callback.PushRegistrar;
import app.callback.TokenSyncTask;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;

import java.util.Map;

import org.slf4j.helpers.c_2;

import vellalor.lifecycle.u0_2;
import vellalor.picker3.widget.m_2;

import raltatia.text.q_2;

public final class PenUpFcmListenerService extends FirebaseMessagingService {
    public static final String TAG = PenUpFcmListenerService.class.getCanonicalName();

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Utils2.checkNotNullParameter(remoteMessage, "remoteMessage");
        PLog.LogCategory category = PLog.LogCategory.NETWORK;
        PenLog.logDebug(TAG, category, "onMessage // from = " + remoteMessage.getFrom() + " data = " + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getData();
        Utils2.requireNotNullMessage(data, "getData(...)");
        Bundle bundle = new Bundle();
        // Each of the eleven keys is copied even when it is absent from the payload, in which case
        // the bundle value is null.
        bundle.putString("ty", data.get("ty"));
        bundle.putString("ri", data.get("ri"));
        bundle.putString("ui", data.get("ui"));
        bundle.putString("id", data.get("id"));
        bundle.putString("un", data.get("un"));
        bundle.putString("ct", data.get("ct"));
        bundle.putString("hd", data.get("hd"));
        bundle.putString("oi", data.get("oi"));
        bundle.putString("ai", data.get("ai"));
        bundle.putString("pn", data.get("pn"));
        bundle.putString("tp", data.get("tp"));
        String notificationTag = PushNotificationManager.TAG;
        PushNotificationManager notificationManager = u0_2.i();
        Context applicationContext = getApplicationContext();
        Utils2.requireNotNullMessage(applicationContext, "getApplicationContext(...)");
        PenLog.logDebug(notificationTag, category, "notify // context = " + applicationContext + ", " + bundle);

        // The built message may be null, which both the log line below and the gate that follows
        // handle.
        PushMessage message = u0_2.k(bundle);
        PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("notify // message = ");
        String str;
        if (message == null) {
            str = "null";
        } else {
            str = message.toString();
        }
        stringBuilder.append(str);
        PenLog.logDebug(notificationTag, logCategory, stringBuilder.toString());
        SsoAccountManager accountManager = SsoAccountManager.getInstance(applicationContext);
        Utils2.requireNotNullMessage(accountManager, "getInstance(...)");
        // All three conditions must hold. A null message or null type stops here, as does an
        // invalid login or a missing account, and then nothing is refreshed or saved.
        if ((message != null ? message.type : null) != null && accountManager.isLoginValid() && accountManager.hasAccount()) {
            String targetUserId = message.targetUserId;
            int helperFlags = c_2.s;
            // Only handle messages without a target or addressed to the signed-in account
            if (TextUtils.isEmpty(targetUserId) || q_2.b1(message.targetUserId, accountManager.getAccountId())) {
                // The recent count is refreshed for every accepted message, even when checkSetting
                // then returns false.
                notificationManager.refreshRecentCount(applicationContext);
                // When the setting check fails, observers are not notified and the payload is not
                // saved.
                if (notificationManager.checkSetting()) {
                    ObserverHub.getInstance().registry.getSettingObservable().notifyRecentUpdated();
                    m_2.x("notify // message.userImage = ", message.userImage, notificationTag, logCategory);
                    String utilsTag = NotificationUtils.TAG;
                    // Values are read back from the bundle rather than the raw map, and each is
                    // stored under the same short key it had in the payload.
                    PreferenceStores.notification.putString("ty", bundle.getString("ty"));
                    PreferenceStores.notification.putString("id", bundle.getString("id"));
                    PreferenceStores.notification.putString("ri", bundle.getString("ri"));
                    PreferenceStores.notification.putString("ui", bundle.getString("ui"));
                    PreferenceStores.notification.putString("un", bundle.getString("un"));
                    PreferenceStores.notification.putString("hd", bundle.getString("hd"));
                    PreferenceStores.notification.putString("ct", bundle.getString("ct"));
                    PreferenceStores.notification.putString("oi", bundle.getString("oi"));
                    PreferenceStores.notification.putString("ai", bundle.getString("ai"));
                    PreferenceStores.notification.putString("pn", bundle.getString("pn"));
                    PreferenceStores.notification.putString("tp", bundle.getString("tp"));
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Utils2.checkNotNullParameter(token, "token");
        PenLog.logDebug(TAG, PLog.LogCategory.SERVER, "onTokenRefresh");
        String registrarTag = PushRegistrar.tag;
        Context applicationContext = getApplicationContext();
        Utils2.requireNotNullMessage(applicationContext, "getApplicationContext(...)");
        // The token is not stored here; it is handed over with the application context inside a
        // TokenSyncTask.
        u0_2.o(applicationContext, new TokenSyncTask(applicationContext, token));
    }
}
