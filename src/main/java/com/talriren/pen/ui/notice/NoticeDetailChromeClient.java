/*
 * Sets the web view's initial zoom once per page, from the view width and the display's scaled
 * density, and stores it in the activity's initialScale.
 */
package com.talriren.pen.ui.notice;

import android.util.DisplayMetrics;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.databinding.ExpandableWebBinding;

import app.util.Utils2;

public final class NoticeDetailChromeClient extends WebChromeClient {
    public final NoticeDetailActivity activity;

    public NoticeDetailChromeClient(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        Utils2.checkNotNullParameter(webView, "view");
        // Runs only while initialScale is zero, so later progress callbacks for the same page keep
        // the first value.
        if (activity.initialScale == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Takes the width over 385 as a percentage, rounds it down to tens, and caps it at 100
            // times the truncated scaledDensity. For example, width 1080 gives 280.5, floored to
            // 280, and scaledDensity 2.625 caps it at 200.
            activity.initialScale = Math.min((int) (Math.floor(1.0f * webView.getWidth() * 100 / 385 / 10) * 10), 100 * (int) displayMetrics.scaledDensity);
            ExpandableWebBinding expandableWebBinding = activity.binding;
            if (expandableWebBinding != null) {
                expandableWebBinding.webView.setInitialScale(activity.initialScale);
            } else {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
        }
    }
}
