/*
 * A single AuthCallback that holds three untyped arguments and picks its reaction by mode once
 * account processing reports a status. Mode 0 resends the authorize request to the LoginService
 * handler with a freshly read token. Mode 1 retries a network request. Any other mode hands work
 * to an activity's UI thread. The creator must pass arguments of the types that the chosen mode
 * casts to, or onResult fails with a ClassCastException.
 */
package com.talriren.pen.account.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.OAuthWebViewClient;
import com.talriren.pen.ui.common.OAuthWebViewActivity;

import app.account.AuthCallback;
import app.account.AccountOwner;
import app.account.SsoAccountManager;
import vellalor.emoji2.text.MainThreadTask;
import app.task.CacheStore;
import app.task.HttpClient;
import app.task.PenAsyncTask;
import app.task.RequestData;
import app.task.RequestSender;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

public final class AccountStatusCallback implements AuthCallback {
    /**
     * Selects the branch in onResult; what first, second and third hold depends on this value and
     * is listed at each case.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public AccountStatusCallback(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Enums.AccountProcessStatus accountProcessStatus) {
        switch (this.mode) {
            // Mode 0: first is the OAuthWebViewClient, second the SsoAccountManager and third the
            // LoginService, matching the order OAuthWebViewClient uses when it registers this
            // callback.
            case 0:
                PLog.LogCategory logCategory = PLog.LogCategory.SSO_AUTH;
                int serviceFlag = LoginService.DEFAULT_FLAG;
                PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", logCategory, "onReceiveAccount, success : " + accountProcessStatus);
                SsoAccountManager ssoAccountManager = (SsoAccountManager) this.second;
                // Header name and token are read at result time, after the account was reloaded,
                // so the resent request carries the current values.
                String authHeaderName = ssoAccountManager.getAuthHeaderName();
                String accessToken = ssoAccountManager.getAccessToken();
                LoginService loginService = (LoginService) this.third;
                Message obtain = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("fieldName", authHeaderName);
                bundle.putString("accessToken", accessToken);
                com.talriren.pen.account.sso.OAuthWebViewClient oAuthWebViewClient = (com.talriren.pen.account.sso.OAuthWebViewClient) this.first;
                // Reuses the client's original authorize URL, client id, scope and redirect; the
                // bundle keys and the message code match those requestAccessToken2 sends, so the
                // handler receives the same shape either way.
                bundle.putString("url", oAuthWebViewClient.oauthUrl);
                bundle.putString("clientId", oAuthWebViewClient.clientId);
                bundle.putString("scope", oAuthWebViewClient.scope);
                bundle.putString("redirectUri", oAuthWebViewClient.redirectUrl);
                obtain.setData(bundle);
                obtain.what = 3;
                loginService.handler.sendMessage(obtain);
                return;
            // Mode 1: first is the RequestData, second the HttpClient and third the CacheStore.
            case 1:
                PLog.LogCategory logCategory2 = PLog.LogCategory.SNS_AUTH;
                RequestData requestData = (RequestData) this.first;
                int runnerFlag = RequestSender.DEFAULT_TYPE;
                PenLog.logDebug("j2.e", logCategory2, "onReceiveAccount() > retried result: " + accountProcessStatus);
                // The request is flagged as retried before it is executed again on the shared
                // network executor.
                requestData.retried = true;
                new PenAsyncTask((HttpClient) this.second, (CacheStore) this.third).executeOnExecutor(NetworkUtils.executor, new RequestData[]{requestData});
                return;
            // Any other mode: first is the Activity, second the AccountOwner and third the
            // WebView.
            default:
                PLog.LogCategory logCategory3 = PLog.LogCategory.SSO_AUTH;
                Activity activity = (Activity) this.first;
                AccountOwner snsHost = (AccountOwner) this.second;
                WebView webView = (WebView) this.third;
                int clientFlag = OAuthWebViewClient.defaultCode;
                int activityFlag = OAuthWebViewActivity.NONE;
                PenLog.logFlagged("com.talriren.pen.ui.common.OAuthWebViewActivity", logCategory3, "onReceiveAccount, success : " + accountProcessStatus);
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise; the task is built with kind 12.
                activity.runOnUiThread(new MainThreadTask(snsHost, 12, activity, webView));
                return;
        }
    }
}
