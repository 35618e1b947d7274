/*
 * Shows the network error toast whenever a page is selected while offline; the page still changes.
 */
package com.talriren.pen.ui.appsforpenup;

import androidx.viewpager2.widget.ViewPager2;

import app.prefs.NetworkUtils;

public final class AppPageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int i) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        }
    }
}
