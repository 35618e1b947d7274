package com.pridelor.libbase.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.ApiConfig;

/**
 * Shows one of the shell's web pages (privacy policy, terms) in a WebView.
 */
public class BrowserActivity extends AppCompatActivity {

    public static final String URL_PRIVACY = ApiConfig.BASE_URL + "privacy.html";
    public static final String URL_TERMS = ApiConfig.BASE_URL + "terms.html";
    private static final String EXTRA_URL = "url";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
