/*
 * Watches the OAuth pages loaded in a WebView and ends the sign-on flow of a LoginService. A URL
 * containing the redirect URL completes the flow with that URL. A URL containing /error is parsed
 * for its code and message, and then either waits for an account reload or completes with the
 * error URL. A page that finishes loading before completion opens OAuthWebViewActivity with the
 * same request. The service is held weakly, and the notifications are skipped once it is gone.
 */
package com.talriren.pen.account.sso;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.OAuthWebViewActivity;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.account.SsoAccountManager;
import app.prefs.PenLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OAuthWebViewClient extends WebViewClient {
    public final String clientId;
    /**
     * Set once a redirect or a final error is reported; after that, onPageFinished no longer opens
     * the activity.
     */
    public boolean finished;
    public final String oauthUrl;
    public final String redirectUrl;
    public final String scope;
    /**
     * Weak so the client does not keep the service alive; it is checked for null before the
     * notifications.
     */
    public final WeakReference service;

    public OAuthWebViewClient(LoginService loginService, String oauthUrl, String clientId, String redirectUrl, String scope) {
        this.oauthUrl = oauthUrl;
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        this.finished = false;
        this.service = new WeakReference(loginService);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Matching is by substring, so any URL that contains the redirect URL or /error counts;
        // those URLs are left to shouldOverrideUrlLoading.
        if (!this.finished && !url.contains(this.redirectUrl) && !url.contains("/error")) {
            LoginService loginService = (LoginService) this.service.get();
            if (loginService != null) {
                Intent intent = new Intent(loginService, OAuthWebViewActivity.class);
                intent.addFlags(268468224);
                intent.putExtra("oauth_url", this.oauthUrl);
                intent.putExtra("redirect_url", this.redirectUrl);
                // Opens the activity with the same client id, redirect and scope;
                // startLoginActivity also binds the service to itself if it is not yet bound.
                loginService.startLoginActivity(intent, this.clientId, this.redirectUrl, this.scope);
                LoginStateListener loginStateListener = loginService.listener;
                if (loginStateListener != null) {
                    ((TaggedCallback) loginStateListener).onConfirmed();
                }
            }
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The redirect test comes first, so a redirect URL that also contains /error is treated as
        // completion.
        boolean contains = url.contains(this.redirectUrl);
        WeakReference weakReference = this.service;
        if (contains) {
            LoginService loginService = (LoginService) weakReference.get();
            if (loginService != null) {
                loginService.notifyCompleted(url);
                this.finished = true;
                LoginStateListener loginStateListener = loginService.listener;
                if (loginStateListener != null) {
                    ((TaggedCallback) loginStateListener).onConfirmed();
                }
            }
            // Returning true keeps the WebView from loading the URL, even when the service is
            // already gone.
            return true;
        }
        if (url.contains("/error")) {
            // For example, an error URL ending in ?code=3001&message=expired gives code 3001 and
            // message expired; a repeated key keeps its last value.
            Matcher matcher = Pattern.compile("(code|message)=([^&]+)").matcher(url);
            HashMap hashMap = new HashMap();
            while (matcher.find()) {
                hashMap.put(matcher.group(1), matcher.group(2));
                int serviceFlag = LoginService.DEFAULT_FLAG;
                PenLog.logFlagged("com.talriren.pen.account.sso.LoginService", PLog.LogCategory.NETWORK, matcher.group(1) + " : " + matcher.group(2));
            }
            LoginService loginService4 = (LoginService) weakReference.get();
            SsoAccountManager instance = SsoAccountManager.getInstance(loginService4);
            // On error code 3001 the account is reloaded and the request is sent again
            if ("3001".equals(hashMap.get("code"))) {
                // The callback receives this client, the account manager and the service as its
                // mode 0 arguments, and finished stays false.
                instance.addTokenExpiredListener(new AccountStatusCallback(this, 0, instance, loginService4));
            } else {
                LoginService loginService5 = (LoginService) weakReference.get();
                if (loginService5 != null) {
                    // Any other code, or no code at all, passes the error URL to the callbacks as
                    // the result.
                    loginService5.notifyCompleted(url);
                    this.finished = true;
                    LoginStateListener loginStateListener2 = loginService5.listener;
                    if (loginStateListener2 != null) {
                        ((TaggedCallback) loginStateListener2).onConfirmed();
                    }
                }
            }
            return true;
        } else {
            // Other pages are made visible and then handled by the WebView as usual.
            webView.setVisibility(0);
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
