/*
 * Binder object that LoginService returns to clients binding from outside its own process. Token
 * requests go straight to LoginService.requestAccessToken2. Callbacks are added to or removed from
 * the service's RemoteCallbackList, which notifyCompleted and LoginServiceManager.unbindAndReset
 * later broadcast to.
 */
package com.talriren.pen.account.sso;

import android.os.Parcel;
import android.os.RemoteException;

import com.privivik.android.penup.internal.sso.IPenupAuthCallback;
import com.privivik.android.penup.internal.sso.IPenupAuthenticator;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public final class AuthenticatorStub extends IPenupAuthenticator.Stub {
    public final LoginService loginService;

    @Override
    public final void complete(String url) {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A runtime exception thrown while dispatching a call is logged with its trace and then
        // rethrown, so the failure still reaches the binder layer.
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (RuntimeException e) {
            int serviceFlag = LoginService.DEFAULT_FLAG;
            PenLog.logErrorTrace("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.IO, "onTransact", e);
            throw e;
        }
    }

    @Override
    public final void requestAccessToken(String clientId, String redirectUri, String scope) {
        // For a remote call this runs on the binder thread that received it, not on the main
        // looper; requestAccessToken2 logs which thread it is on.
        this.loginService.requestAccessToken2(clientId, redirectUri, scope);
    }

    public AuthenticatorStub(LoginService loginService) {
        this.loginService = loginService;
    }

    @Override
    public final boolean registerCallback(IPenupAuthCallback iPenupAuthCallback) {
        int serviceFlag = LoginService.DEFAULT_FLAG;
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.IO, "registerCallback, callback : " + iPenupAuthCallback);
        // A null callback is refused with false and the list is left untouched; otherwise the
        // list's own result is returned.
        if (iPenupAuthCallback != null) {
            return this.loginService.callbacks.register(iPenupAuthCallback);
        }
        return false;
    }

    @Override
    public final boolean unregisterCallback(IPenupAuthCallback iPenupAuthCallback) {
        int serviceFlag = LoginService.DEFAULT_FLAG;
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.IO, "unregisterCallback, callback : " + iPenupAuthCallback);
        // Same null rule as registering; otherwise the result reports whether the list removed the
        // callback.
        if (iPenupAuthCallback != null) {
            return this.loginService.callbacks.unregister(iPenupAuthCallback);
        }
        return false;
    }
}
