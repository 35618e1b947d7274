/*
 * Listens to SNS sign-in events for a GoogleAuthHandler. Once the session reaches the opened
 * state, it repeats the handler's access token request with the handler's own callback, and each
 * login updates the handler's email through the application context. Errors are ignored.
 */
package app.account;

import android.app.Activity;
import android.content.Context;

import app.prefs.PenLog;
import app.sns.SnsAccount;
import app.sns.SnsCallback;
import app.sns.SnsLoginCallback;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;

public final class SnsReconnectListener implements SnsLoginCallback, SnsCallback {
    public final int mode;
    public final GoogleAuthHandler manager;
    public final Context context;

    public SnsReconnectListener(GoogleAuthHandler manager, Context context, int i) {
        this.mode = i;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSnsError(SnsController.SnsError snsError, String str) {
    }

    @Override
    public void onStateChanged(SnsController.SnsState state) {
        if (state == SnsController.SnsState.SNS_STATE_OPENED) {
            // isAlwaysRefreshProcess is false, and the callback is read from the manager when the
            // state arrives, not when this listener was built.
            manager.requestAccessToken(context, manager.callback, false);
        } else if (state == SnsController.SnsState.SNS_STATE_OPENING && context instanceof Activity) {
            PenLog.warn("e2.m", PLog.LogCategory.SSO_AUTH, "open failed.. and reconnection", new Throwable());
        }
    }

    @Override
    public void onLoggedIn(SnsAccount account) {
        // Both branches update the email the same way, so mode does not change the result.
        switch (mode) {
            case 0:
                if (context != null) {
                    manager.updateEmail(context.getApplicationContext(), account.email);
                }
                break;
            default:
                if (context != null) {
                    manager.updateEmail(context.getApplicationContext(), account.email);
                }
                break;
        }
    }
}
