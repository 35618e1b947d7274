package com.pridelor.paylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.paylibrary.ui.listener.OnResetPayListener;

/**
 * The pay page's description (the pay config's html) under the login line of the reset-pay
 * mode, which shows the host's login text and reports taps to the host.
 */
public class WebViewContainer extends LinearLayout {
    private final TextView loginView;
    private final WebView webView;
    private OnResetPayListener onResetPayListener;
    private String html;

    public WebViewContainer(Context context) {
        this(context, null);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loginView = new TextView(context);
        loginView.setVisibility(GONE);
        loginView.setOnClickListener(view -> {
            if (onResetPayListener != null) {
                onResetPayListener.onResetPay();
            }
        });
        webView = new WebView(context);
        addView(loginView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnResetPayListener(OnResetPayListener listener) {
        onResetPayListener = listener;
    }

    /** Shows the html; without keepText the login line is cleared. */
    public void loadHtml(String html, boolean keepText) {
        this.html = html;
        if (!keepText) {
            loginView.setVisibility(GONE);
        }
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    public void setLoginText(String text) {
        loginView.setText(text);
        loginView.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void refresh() {
        loadHtml(html, true);
    }

    public void reload() {
        webView.reload();
    }
}
