/*
 * Handles tab selection in a ColoringTabsFragment by reporting the owner's tracking name as the
 * screen name. When the owner sits in MainActivity with no network, it also shows the network
 * error toast. Unselect and reselect do nothing.
 */
package com.talriren.pen.ui.coloring;

import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.main.MainActivity;

import analytics.AnalyticsTracker;
import app.prefs.NetworkUtils;

import androidx.fragment.app.FragmentActivity;

public final class ColoringTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ColoringTabsFragment owner;

    public ColoringTabSelectedListener(ColoringTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final ColoringTabsFragment owner = this.owner;
        FragmentActivity activity = owner.getActivity();
        int selectedTab = ColoringTabsFragment.defaultTab;
        // Sent on every selection, before the network check.
        AnalyticsTracker.sendScreenName(activity, owner.getTrackingName());
        FragmentActivity context = owner.getActivity();
        // The toast appears only inside MainActivity; in any other activity an offline selection
        // shows nothing.
        if (!NetworkUtils.isNetworkConnected() && context instanceof MainActivity) {
            NetworkUtils.showNetworkErrorToast();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
