/*
 * Reacts to the main ViewPager settling on a page: it warns when offline, refreshes the fragment
 * now shown, then records the position on MainActivity, updates tab selection, logs the tab and,
 * when needed, answers a pending Welnetix action. Feed and home fragments are refreshed by calling
 * onResume directly. Coloring and live drawing fragments ask each of their three artwork lists to
 * reload if pending, but only while the network is connected. Scroll callbacks are left empty.
 */
package com.talriren.pen.ui.main;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.talriren.pen.ui.coloring.ColoringTabsFragment;
import com.talriren.pen.ui.feed.FeedFragment;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingTabsFragment;

import app.drawing.layers.ArtworkListFragment;
import app.prefs.NetworkUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The toast only warns; the rest of the handler still runs while offline.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        }
        MainActivity mainActivity = this.activity;
        // The adapter's k returns the fragment at this index of its fragments list, with no bounds
        // check.
        Fragment fragment = mainActivity.pagerAdapter.k(position);
        if (fragment instanceof FeedFragment) {
            fragment.onResume();
        } else if (fragment instanceof ColoringTabsFragment) {
            ColoringTabsFragment coloringTabsFragment = (ColoringTabsFragment) fragment;
            coloringTabsFragment.getClass();
            // While offline no list reloads, and any of the three child lists that is null is
            // skipped.
            if (NetworkUtils.isNetworkConnected()) {
                ArtworkListFragment artworkListFragment = coloringTabsFragment.newestFragment;
                if (artworkListFragment != null) {
                    artworkListFragment.reloadIfPending();
                }
                artworkListFragment = coloringTabsFragment.popularFragment;
                if (artworkListFragment != null) {
                    artworkListFragment.reloadIfPending();
                }
                artworkListFragment = coloringTabsFragment.extraFragment;
                if (artworkListFragment != null) {
                    artworkListFragment.reloadIfPending();
                }
            }
        } else if (fragment instanceof LiveDrawingTabsFragment) {
            LiveDrawingTabsFragment liveDrawingTabsFragment = (LiveDrawingTabsFragment) fragment;
            liveDrawingTabsFragment.getClass();
            if (NetworkUtils.isNetworkConnected()) {
                ArtworkListFragment artworkListFragment2 = liveDrawingTabsFragment.pendingFragment;
                if (artworkListFragment2 != null) {
                    artworkListFragment2.reloadIfPending();
                }
                artworkListFragment2 = liveDrawingTabsFragment.currentFragment;
                if (artworkListFragment2 != null) {
                    artworkListFragment2.reloadIfPending();
                }
                artworkListFragment2 = liveDrawingTabsFragment.liveDrawingFragment;
                if (artworkListFragment2 != null) {
                    artworkListFragment2.reloadIfPending();
                }
            }
        } else if (fragment instanceof HomeRecyclerFragment) {
            fragment.onResume();
        }
        // The position is stored before updateTabSelection and sendTabLog run.
        mainActivity.mainTabPosition = position;
        mainActivity.updateTabSelection(position);
        mainActivity.sendTabLog(position);
        WelnetixApi welnetixApi = mainActivity.welnetixApi;
        // A Welnetix action left partly landed is answered with a failure once the user moves to
        // another page.
        if (welnetixApi != null && welnetixApi.isPartiallyLanded()) {
            mainActivity.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
