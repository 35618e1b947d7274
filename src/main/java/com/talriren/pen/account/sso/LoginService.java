/*
 * Bound service that runs the single sign-on token flow for other apps. External clients that bind
 * get AuthenticatorStub, while the app binds to itself with the local extra and gets LocalBinder.
 * A token request made with a signed-in account of a handled type becomes an authorize URL plus
 * the current token, sent to the handler as message 3; without an account, the splash activity is
 * started with the request details. Results go back to every registered remote callback through
 * notifyCompleted.
 */
package com.talriren.pen.account.sso;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.privivik.android.penup.internal.sso.IPenupAuthCallback;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.SplashActivity;

import app.account.SsoAccountManager;
import vellalor.appcompat.app.WeakKindHandler;
import app.prefs.PenLog;

public class LoginService extends Service {
    public static final int DEFAULT_FLAG = 0;
    /**
     * In-process binder whose getService returns this service object; onBind returns it only when
     * the intent sets extra_local_binder.
     */
    public final LocalBinder localBinder = new LocalBinder();
    public final AuthenticatorStub authBinder = new AuthenticatorStub(this);
    /**
     * Remote callbacks registered through authBinder; notifyCompleted broadcasts completion to
     * them, and LoginServiceManager broadcasts cancellation.
     */
    public final RemoteCallbackList callbacks = new RemoteCallbackList();
    /**
     * Assigned from outside; OAuthWebViewClient casts it to TaggedCallback and confirms to it when
     * the flow ends or the login activity opens.
     */
    public LoginStateListener listener;
    /**
     * Receives the message built in requestAccessToken2 and in mode 0 of AccountStatusCallback.
     */
    public final WeakKindHandler handler = new WeakKindHandler(this);

    public class LocalBinder extends Binder {
        public LoginService getService() {
            return LoginService.this;
        }
    }

    public final void notifyCompleted(String url) {
        RemoteCallbackList remoteCallbackList = this.callbacks;
        // beginBroadcast returns the number of registered callbacks and must be paired with
        // finishBroadcast before the next broadcast can start.
        int beginBroadcast = remoteCallbackList.beginBroadcast();
        for (int i = 0; i < beginBroadcast; i++) {
            try {
                ((IPenupAuthCallback) remoteCallbackList.getBroadcastItem(i)).onCompleted(url);
            } catch (RemoteException e) {
                // A RemoteException from one client, such as a dead process, is printed and the
                // loop moves on to the remaining callbacks.
                e.printStackTrace();
            }
        }
        remoteCallbackList.finishBroadcast();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.COMMON, "onBind()");
        // The self-binding in startLoginActivity sets this extra; any other bind, including one
        // from another app, gets the AIDL stub.
        if (intent.getBooleanExtra("extra_local_binder", false)) {
            return this.localBinder;
        }
        return this.authBinder;
    }

    @Override
    public final void onCreate() {
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.COMMON, "onCreate()");
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.COMMON, "onDestroy()");
        // Unregisters all callbacks and makes later register calls return false, so no client is
        // reached through a destroyed service.
        this.callbacks.kill();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.IO, "onStartCommand, intent : " + intent + ", flags : " + flags + ", startId : " + startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.COMMON, "onUnbind()");
        return super.onUnbind(intent);
    }

    public final void requestAccessToken2(String clientId, String redirectUri, String scope) {
        boolean z;
        PLog.LogCategory logCategory = PLog.LogCategory.SSO_AUTH;
        StringBuilder sb = new StringBuilder("Looper.myLooper() == Looper.getMainLooper() : ");
        // This flag is computed only for the log line.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            z = true;
        } else {
            z = false;
        }
        sb.append(z);
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", logCategory, sb.toString());
        SsoAccountManager instance = SsoAccountManager.getInstance(this);
        PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", logCategory, "requestAccessToken(), hasAccount() : " + instance.hasAccount());
        if (instance.hasAccount()) {
            AccountType accountType = instance.getAccountType();
            // SAMSUNG_ACCOUNT, FACEBOOK and GOOGLE build the request; TWITTER falls to the default
            // case and returns with no message and no callback.
            switch (accountType) {
                case SAMSUNG_ACCOUNT:
                case FACEBOOK:
                case GOOGLE:
                    LoginServiceManager loginServiceManager = LoginServiceManager.getInstance();
                    // Set before the message is sent; while it stays true,
                    // LoginServiceManager.unbindAndReset neither broadcasts a cancel nor drops the
                    // binding.
                    loginServiceManager.unbinding = true;
                    AuthorizeUrlBuilder authorizeUrlBuilder = new AuthorizeUrlBuilder();
                    // For example, client id abc with a redirect and a scope gives a URL whose
                    // query has response_type=token, client_id=abc, redirect_uri and scope in
                    // HashMap order; a null or empty value is left out.
                    authorizeUrlBuilder.addParam("response_type", "token");
                    authorizeUrlBuilder.addParam("client_id", clientId);
                    authorizeUrlBuilder.addParam("redirect_uri", redirectUri);
                    authorizeUrlBuilder.addParam("scope", scope);
                    String fieldName = instance.getAuthHeaderName();
                    String accessToken = instance.getAccessToken();
                    Message obtain = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("clientId", clientId);
                    bundle.putString("scope", scope);
                    bundle.putString("fieldName", fieldName);
                    bundle.putString("accessToken", accessToken);
                    bundle.putString("url", authorizeUrlBuilder.toString());
                    bundle.putString("redirectUri", redirectUri);
                    obtain.setData(bundle);
                    obtain.what = 3;
                    this.handler.sendMessage(obtain);
                    return;
                default:
                    return;
            }
        }
        // No signed-in account: the request details travel as extras on the splash activity's
        // intent through startLoginActivity.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(268468224);
        startLoginActivity(intent, clientId, redirectUri, scope);
    }

    public final void startLoginActivity(Intent intent, String clientId, String redirectUri, String scope) {
        // Marks the app's launch mode for SSO; LoginServiceManager.unbindAndReset sets it back to
        // GENERAL.
        PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK;
        LoginServiceManager instance = LoginServiceManager.getInstance();
        // Binds to itself only when not yet bound. The application context keeps the binding
        // independent of any activity, and bound stores the bindService result, so a failed bind
        // is tried again on the next call.
        if (!instance.bound) {
            Context applicationContext = getApplicationContext();
            instance.context = applicationContext;
            Intent intent2 = new Intent(instance.context, LoginService.class);
            intent2.putExtra("extra_local_binder", true);
            instance.bound = instance.context.bindService(intent2, instance.connection, 1);
        }
        // These extras tell the launched activity that it came from the login service and carry
        // the original client id, redirect and scope.
        intent.putExtra("extra_login_service", true);
        intent.putExtra("extra_login_service_client_id", clientId);
        intent.putExtra("extra_login_service_redirect_url", redirectUri);
        intent.putExtra("extra_login_service_scope", scope);
        try {
            // If no activity handles the intent, the exception is printed and no callback is told
            // about it.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
