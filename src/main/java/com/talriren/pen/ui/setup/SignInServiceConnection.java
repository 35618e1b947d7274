/*
 * Binds to LoginService for one access-token request, carrying the client id, redirect URL and
 * scope captured at construction. Once connected, it starts the request, attaches a callback and
 * unbinds straight away, so each instance serves a single connection.
 */
package com.talriren.pen.ui.setup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public final class SignInServiceConnection implements ServiceConnection {

	public final SignInActivity activity;
	public LoginService loginService;
	public final String clientId;
	public final String redirectUrl;
	public final String scope;

	public SignInServiceConnection(SignInActivity signInActivity, String clientId, String redirectUrl, String scope) {
		this.activity = signInActivity;
		this.clientId = clientId;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		PenLog.logFlagged("com.talriren.pen.ui.setup.SignInActivity", PLog.LogCategory.SSO_AUTH, "onServiceConnected, name : " + componentName);
		// The cast only succeeds for LoginService's LocalBinder, so this connection must be bound
		// to that service within the same process.
		this.loginService = ((LoginService.LocalBinder) iBinder).getService();
		String clientId = this.clientId;
		String redirectUrl = this.redirectUrl;
		String scope = this.scope;
		this.loginService.requestAccessToken2(clientId, redirectUrl, scope);
		this.loginService.listener = new com.talriren.pen.ui.livedrawing.TaggedCallback(this, 14);
		// Unbinds as soon as the request is started and the listener is set. The loginService
		// field still refers to the service afterwards.
		this.activity.unbindService(this);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		PenLog.logFlagged("com.talriren.pen.ui.setup.SignInActivity", PLog.LogCategory.SSO_AUTH, "onServiceDisconnected, name : " + componentName);
		// The reference is dropped when the connection to the service is lost.
		this.loginService = null;
	}
}
