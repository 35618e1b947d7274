/*
 * Process-wide WebView for the OAuth pages. It is created once with JavaScript enabled, and on API
 * 29 and up its force-dark mode and background color are set from the current dark mode.
 */
package com.talriren.pen.account.sso;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;
import vellalor.core.app.ThemeHelper;

public final class OAuthWebView extends WebView {
    public static volatile OAuthWebView instance;

    public OAuthWebView(Context context) {
        super(context);
    }

    public static OAuthWebView getInstance(Context context) {
        int forceDark;
        // Only the first caller's context is used, and settings are applied only at creation, so a
        // later dark-mode change does not reach an existing instance.
        if (instance == null) {
            synchronized (OAuthWebView.class) {
                if (instance == null) {
                    instance = new OAuthWebView(context);
                    instance.getSettings().setJavaScriptEnabled(true);
                    if (Build.VERSION.SDK_INT >= 29) {
                        WebSettings settings = instance.getSettings();
                        if (DrawingViewUtils.isDarkMode(context)) {
                            forceDark = 2;
                        } else {
                            forceDark = 0;
                        }
                        settings.setForceDark(forceDark);
                        OAuthWebView oAuthWebView = instance;
                        Object obj = ThemeHelper.a;
                        oAuthWebView.setBackgroundColor(ColorUtils.getColor(context, R.color.notice_not_expand));
                    }
                }
            }
        }
        return instance;
    }
}
