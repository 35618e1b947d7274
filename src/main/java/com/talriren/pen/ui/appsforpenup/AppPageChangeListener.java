package com.talriren.pen.ui.appsforpenup;

import vellalor.viewpager2.widget.j_2;

import app.prefs.NetworkUtils;

public final class AppPageChangeListener extends j_2 {
    @Override
    public final void onPageSelected(int i) {
        // Only warns when offline; the page change itself still happens.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        }
    }
}
