/*
 * Connects the profile setup flow to a bound LoginService. When the service connects, it sets a
 * TaggedCallback wrapping this connection as the service's listener. It then asks the service to
 * exchange the stored auth code, code verifier and client id for an access token, and unbinds
 * straight away. All values are fixed at construction, so each bind performs one token request
 * with the same inputs.
 */
package com.talriren.pen.ui.setup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.prefs.PenLog;
import androidx.fragment.app.FragmentActivity;

public final class LoginServiceConnection implements ServiceConnection {

    public final ProfileSetupFragment owner;

    public final String authCode;

    public final String codeVerifier;

    public final String clientId;

    public final Activity activity;

    public LoginServiceConnection(ProfileSetupFragment f, String s, String str, String str2, FragmentActivity fragmentActivity) {
        this.owner = f;
        this.authCode = s;
        this.codeVerifier = str;
        this.clientId = str2;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int i = ProfileSetupFragment.DEFAULT_VALUE;
        PenLog.logFlagged("com.talriren.pen.ui.setup.v", PLog.LogCategory.SSO_AUTH, "onServiceConnected, name : " + componentName);
        // The cast assumes the service runs in the same process and returns
        // LoginService.LocalBinder; any other binder type throws ClassCastException here.
        LoginService loginService = ((LoginService.LocalBinder) iBinder).getService();
        TaggedCallback taggedCallback = new TaggedCallback(this, 13);
        // The listener is installed before the request so that the callback is in place when the
        // service reports the token result.
        loginService.listener = taggedCallback;
        loginService.requestAccessToken2(this.authCode, this.codeVerifier, this.clientId);
        // Unbinding inside the connect callback means this connection is used for exactly one
        // request per bind.
        this.activity.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        int i = ProfileSetupFragment.DEFAULT_VALUE;
        PenLog.logFlagged("com.talriren.pen.ui.setup.v", PLog.LogCategory.SSO_AUTH, "onServiceDisconnected, name : " + componentName);
    }
}
