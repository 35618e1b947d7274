/*
 * Completes an OAuth flow once LoginService binds: it hands the path to the service, then unbinds
 * and closes the activity. onServiceDisconnected only logs.
 */
package com.talriren.pen.ui.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.prefs.PenLog;

import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.common.tools.PLog;

public final class LoginServiceConnection implements ServiceConnection {

    public final String path;
    public final Activity activity;

    public LoginServiceConnection(String str, Activity activity) {
        this.path = str;
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        int code = OAuthWebViewActivity.NONE;
        // The binder is cast to LoginService.LocalBinder, so the bound service must return that
        // local binder type or the cast throws.
        PenLog.logFlagged("com.talriren.pen.ui.common.OAuthWebViewActivity", PLog.LogCategory.IO, "onServiceConnected, name : " + name);
        ((LoginService.LocalBinder) service).getService().notifyCompleted(this.path);

        // The service is notified first; unbinding before finish releases this connection while
        // the activity is still alive.
        Activity activity = this.activity;
        activity.unbindService(this);
        activity.finish();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        int code = OAuthWebViewActivity.NONE;
        PenLog.logFlagged("com.talriren.pen.ui.common.OAuthWebViewActivity", PLog.LogCategory.IO, "onServiceDisconnected, name : " + name);
    }
}
