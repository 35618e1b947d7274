/*
 * Starts and stops push registration. register asks Firebase Messaging for the current token and
 * hands it to TokenCompleteListener, while unregister runs its work on a new thread with the
 * caller's listener.
 */
package app.callback;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;
import app.util.Utils2;

public abstract class PushRegistrar {
    public static final String tag = PushRegistrar.class.getCanonicalName();

    public static void register(Context context) {
        Utils2.checkNotNullParameter(context, "context");
        PenLog.logDebug(tag, PLog.LogCategory.NETWORK, "register // context = " + context);
        // getToken() completes asynchronously, so register returns before the token is known.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(context));
    }

    public static void unregister(Context context, NotificationListener listener) {
        Utils2.checkNotNullParameter(context, "context");
        Utils2.checkNotNullParameter(listener, "listener");
        PenLog.logDebug(tag, PLog.LogCategory.NETWORK, "unregister // context = " + context);
        // A fresh thread is started on every call, so the caller's thread does not wait for this
        // work.
        new Thread(new com.google.android.exoplayer2.video.DeferredActionRunnable(6, context, listener)).start();
    }
}
