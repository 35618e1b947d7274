/*
 * Listens to tab selection in LiveDrawingTabsFragment. Each selection sends the fragment's current
 * page key as the screen name. When the device is offline and the host is a MainActivity, it also
 * shows the network error toast. Reselection and unselection do nothing.
 */
package com.talriren.pen.ui.livedrawing;

import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.main.MainActivity;

import analytics.AnalyticsTracker;
import app.prefs.NetworkUtils;

import androidx.fragment.app.FragmentActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    
    public final LiveDrawingTabsFragment owner;
    
    public TabSelectionListener(LiveDrawingTabsFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
    
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        LiveDrawingTabsFragment liveDrawingTabsFragment = this.owner;
        AnalyticsTracker.sendScreenName(liveDrawingTabsFragment.getActivity(), liveDrawingTabsFragment.getPageKey());
        FragmentActivity activity = liveDrawingTabsFragment.getActivity();
        // The toast appears only when both conditions hold: no network and a MainActivity host.
        // Any other host gets only the screen report.
        if (NetworkUtils.isNetworkConnected() || !(activity instanceof MainActivity)) {
            return;
        }
        NetworkUtils.showNetworkErrorToast();
    }
    
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
