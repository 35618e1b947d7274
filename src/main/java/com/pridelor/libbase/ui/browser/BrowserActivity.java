package com.pridelor.libbase.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pridelor.libbase.ApiConfig;
import com.pridelor.libbase.bean.ToolbarStyle;

/**
 * Shows one of the shell's web pages (the intent's data) under a toolbar with the page's title
 * and a back button. Subclasses hear when a page is ready and may name it.
 */
public class BrowserActivity extends AppCompatActivity {

    public static final String URL_PRIVACY = ApiConfig.BASE_URL + "privacy.html";
    public static final String URL_TERMS = ApiConfig.BASE_URL + "terms.html";

    protected Toolbar toolbar;
    protected WebView webView;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> finish());
        ToolbarStyle style = (ToolbarStyle) getIntent().getSerializableExtra("toolbarStyle");
        if (style != null) {
            if (style.backgroundColor != 0) {
                toolbar.setBackgroundColor(style.backgroundColor);
            }
            if (style.titleColor != 0) {
                toolbar.setTitleTextColor(style.titleColor);
            }
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageReady();
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        Uri data = getIntent().getData();
        if (data != null) {
            webView.loadUrl(data.toString());
        }
        toolbar.setTitle(getPageTitle());
    }

    /** The page shown now, or the one asked for while it loads. */
    public String getCurrentUrl() {
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url) && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        return url == null ? "" : url;
    }

    /** The page's own title, once it has one. */
    public String getPageTitle() {
        String title = webView.getTitle();
        return title == null ? "" : title;
    }

    /** A page has loaded: the toolbar shows its title. */
    public void onPageReady() {
        toolbar.setTitle(getPageTitle());
    }

    public void refreshPage() {
        webView.reload();
    }
}
