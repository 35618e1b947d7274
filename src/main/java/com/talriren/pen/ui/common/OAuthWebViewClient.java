/*
 * Watches navigation in the sign-in WebView. A redirect match or an error page is taken over and
 * passed to LoginService through a bound LoginServiceConnection, while other URLs load normally.
 * The activity is held weakly.
 */
package com.talriren.pen.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account.SsoAccountManager;
import app.prefs.PenLog;

import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.account.sso.LoginServiceManager;
import com.talriren.pen.common.tools.PLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OAuthWebViewClient extends WebViewClient {
    public static final int defaultCode = 0;
    public final String redirectPrefix;
    public final WeakReference activityRef;

    public OAuthWebViewClient(Activity activity, String str) {
        this.redirectPrefix = str;
        activityRef = new WeakReference(activity);
    }

    public final void bindLoginService(String str) {
        Activity activity = (Activity) activityRef.get();
        // Binds only when m_2.q returns true for the activity read from the weak reference.
        if (raltatia.jvm.internal.m_2.q(activity)) {
            Intent serviceIntent = new Intent(activity, LoginService.class);
            // LoginServiceConnection casts the binder returned for this intent to
            // LoginService.LocalBinder.
            serviceIntent.putExtra("extra_local_binder", true);
            activity.bindService(serviceIntent, new LoginServiceConnection(str, activity), 1);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int code = OAuthWebViewActivity.NONE;
        PenLog.logFlagged("com.talriren.pen.ui.common.OAuthWebViewActivity", PLog.LogCategory.NETWORK, "shouldOverrideUrlLoading");

        // The test is contains, not startsWith, and it runs before the error test, so a URL
        // holding both the prefix and "/error" counts as a redirect. Returning true keeps the
        // WebView from loading it.
        if (url.contains(redirectPrefix)) {
            bindLoginService(url);
            return true;
        } else if (url.contains("/error")) {
            // Example: ".../error?code=3001&message=expired" gives code "3001" and message
            // "expired"; values end at the next '&', are not URL-decoded, and a repeated key keeps
            // its last value.
            Pattern compile = Pattern.compile("(code|message)=([^&]+)");
            Matcher matcher = compile.matcher(url);
            HashMap paramMap = new HashMap();

            while (matcher.find()) {
                paramMap.put(matcher.group(1), matcher.group(2));

                int static_var = OAuthWebViewActivity.NONE;
                PenLog.logFlagged("com.talriren.pen.ui.common.OAuthWebViewActivity", PLog.LogCategory.NETWORK, matcher.group(1) + " : " + matcher.group(2));
            }

            Activity activity = (Activity) activityRef.get();
            SsoAccountManager accountManager = SsoAccountManager.getInstance(activity);
            // Only code "3001" registers a token-expired listener instead of binding; a missing
            // code or any other value binds with the error URL.
            if ("3001".equals(paramMap.get("code"))) {
                accountManager.addTokenExpiredListener(new AccountStatusCallback(activity, 2, accountManager, view));
            } else {
                bindLoginService(url);
            }
            return true;
        } else {
            // The flag is cleared for each URL that is passed on to default loading.
            LoginServiceManager.getInstance().unbinding = false;
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
