/*
 * Hosts a shared OAuth web view in this activity's root container and gives it a client built with
 * the redirect URL from the launch extras. Leaving clears the login service's unbinding state or,
 * in SDK launch mode, unbinds it.
 */
package com.talriren.pen.ui.common;

import app.account.SsoAccountManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.account.sso.LoginServiceManager;
import com.talriren.pen.account.sso.OAuthWebView;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PenUpApp;


import java.util.HashMap;
import java.util.Map;

public class OAuthWebViewActivity extends BaseActivity {
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ViewGroup webViewGroup = (ViewGroup) findViewById(com.pridelor.data.R.id.root);
        OAuthWebView oauthWebView = OAuthWebView.getInstance(PenUpApp.instance.getApplicationContext());
        // The web view is one shared instance, and a view can have only one parent; addView would
        // throw if it were still attached elsewhere.
        if (oauthWebView.getParent() != null)
            ((ViewGroup) oauthWebView.getParent()).removeView(oauthWebView);
        webViewGroup.addView(oauthWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put(SsoAccountManager.getInstance(this).getAuthHeaderName(), SsoAccountManager.getInstance(this).getAccessToken());
        BaseBundle extras = this.getIntent().getExtras();
        // Without extras the client gets an empty redirect URL.
        String redirectUrl = extras != null ? extras.getString("redirect_url") : "";
        oauthWebView.setWebViewClient(new OAuthWebViewClient(this, redirectUrl));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        LoginServiceManager.getInstance().unbinding = false;
    }

    @Override
    public final void onDestroy() {
        // Unbinding happens only when the app was launched for SSO through the SDK.
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            LoginServiceManager.getInstance().unbindAndReset();
        }
        ((ViewGroup) this.findViewById(com.pridelor.data.R.id.root)).removeAllViews();
        super.onDestroy();
    }
}
