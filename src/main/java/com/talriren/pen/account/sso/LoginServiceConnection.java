/*
 * ServiceConnection that LoginServiceManager uses for the app's own binding to LoginService. It
 * stores the service object when connected and clears it when the platform reports the connection
 * lost.
 */
package com.talriren.pen.account.sso;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public final class LoginServiceConnection implements ServiceConnection {
    public final LoginServiceManager manager;

    public LoginServiceConnection(LoginServiceManager loginServiceManager) {
        this.manager = loginServiceManager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LoginServiceManager loginServiceManager = LoginServiceManager.instance;
        PenLog.logFlagged("com.talriren.pen.account.sso.g", PLog.LogCategory.COMMON, "Service is connected.");
        // The cast holds because startLoginActivity binds with extra_local_binder, and onBind
        // returns the LocalBinder for that extra.
        this.manager.service = ((LoginService.LocalBinder) iBinder).getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LoginServiceManager loginServiceManager = LoginServiceManager.instance;
        PenLog.logFlagged("com.talriren.pen.account.sso.g", PLog.LogCategory.COMMON, "Service is disconnected.");
        // With service null, unbindAndReset skips the cancel broadcast and the unbinding.
        this.manager.service = null;
    }
}
