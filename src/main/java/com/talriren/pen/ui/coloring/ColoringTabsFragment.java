/*
 * Hosts a ViewPager2 with a tab strip for coloring lists. It builds a ColoringPagerAdapter when
 * the view is created and links tabs to pages through TabLayoutMediator. onViewCreated records
 * whether an account exists and sets pageCount before constructing the adapter, because the
 * adapter reads both. The adapter stores the page fragments in this fragment's fields, and refresh
 * later reads them back through createFragment for the selected tab. Screen tracking reports the
 * class name plus the selected tab index.
 */
package com.talriren.pen.ui.coloring;

import com.google.android.material.tabs.TabLayoutSesl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.home.ColoringListFragment;

import app.databinding.TabPagerBindingBase;
import app.drawing.layers.ArtworkListFragment;
import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import tabs.FeedRefreshListener;
import tabs.FeedVisibilityListener;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import vellalor.viewpager2.adapter.PageSelectedCallback;

/**
 * Tabbed fragment that presents {@link ColoringListFragment} with different
 * sets of data in the different tabs.
 */
public class ColoringTabsFragment extends Fragment implements FeedRefreshListener, FeedVisibilityListener {
    public ColoringListFragment newestFragment;
    public ColoringListFragment popularFragment;
    public ColoringBookListFragment extraFragment;
    public TabPagerBindingBase binding;
    public ColoringPagerAdapter pagerAdapter;
    public static final int defaultTab = 0;
    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroy.
     */
    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback(this, 5);
    /**
     * Page count the adapter reports. The adapter also maps position pageCount - 1 to
     * extraFragment.
     */
    public int pageCount;
    public boolean loggedIn;

    public final void onCreate(final Bundle bundle) {
        super.onCreate(null);
    }

    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.binding = (TabPagerBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.main_coloring, viewGroup, false);
        return this.binding.c;
    }

    public final void onDestroy() {
        super.onDestroy();
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        // Uses the binding inflated in onCreateView, so onDestroy expects that view to have been
        // created.
        this.binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsTracker.sendScreenName(this.getActivity(), this.getTrackingName());
    }

    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the adapter is built. Its constructor reads loggedIn to choose tab
        // titles, and ensureFragmentsCreated reads it to decide whether to build the popular list.
        this.loggedIn = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount();
        // With one page, position 0 is both the first and the last page. The adapter checks
        // position 0 first, so only the newest list is shown.
        this.pageCount = 1;

        // Builds the adapter for each new view, only while attached to an activity.
        // pagerAdapter stays set until onDestroy.
        if (this.getActivity() != null) {
            this.pagerAdapter = new ColoringPagerAdapter(this, this.getActivity());
            this.binding.viewPager.setAdapter(this.pagerAdapter);
            // Keeps one page on each side of the current one alive.
            this.binding.viewPager.setOffscreenPageLimit(1);
            this.binding.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
            final TabLayout tabLayout = this.binding.tabLayout.getTabLayout();
            // attach must come after setAdapter, because TabLayoutMediator builds its tabs from
            // the pager's adapter.
            new TabLayoutMediator(tabLayout, this.binding.viewPager, new SocialActionDispatcher(this, 4)).attach();
            TabLayoutSesl.seslSetSubTabStyle(tabLayout);
            this.binding.tabLayout.setTabHeight(this.getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
            // Mode 1 is TabLayout.MODE_FIXED.
            tabLayout.setTabMode(1);
            this.binding.tabLayout.setTabLayoutMargins(this.getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins), this.getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins));
            tabLayout.addOnTabSelectedListener(new ColoringTabSelectedListener(this));
        }
    }

    /**
     * Builds a name such as the class name followed by _0 when the first tab is selected. The
     * suffix is left off when no tab is selected (position -1) or when the binding is not inflated
     * yet.
     */
    public final String getTrackingName() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getName().trim());
        if (this.binding != null && this.binding.tabLayout.getTabLayout() != null) {
            final int selectedTabPosition = this.binding.tabLayout.getTabLayout().getSelectedTabPosition();
            if (selectedTabPosition >= 0) {
                sb.append('_');
                sb.append(selectedTabPosition);
            }
        }
        return sb.toString();
    }

    @Override
    public final void refresh() {
        if (this.binding == null || this.pagerAdapter == null) {
            return;
        }

        final int selectedTabPosition = this.binding.tabLayout.getTabLayout().getSelectedTabPosition();
        // Once the adapter is initialized, createFragment returns the fragment already stored for
        // that position, not a new one. A position of -1 maps to the popular or book page by the
        // adapter's rules. A null result passes neither instanceof check, so nothing happens.
        final Fragment fragment = this.pagerAdapter.createFragment(selectedTabPosition);

        // ArtworkListFragment is checked first, so a page that is also a FeedRefreshListener only
        // scrolls to the top.
        if (fragment instanceof ArtworkListFragment) {
            ((ArtworkListFragment)fragment).scrollToTop();
        } else if (fragment instanceof FeedRefreshListener) {
            ((FeedRefreshListener)fragment).refresh();
        }
    }

    @Override
    public final void setFeedVisible(boolean enabled) {
        if (this.binding == null) {
            return;
        }

        // 0 and 8 are View.VISIBLE and View.GONE.
        final int visibility = enabled ? 0 : 8;
        this.binding.viewPager.setVisibility(visibility);
    }
}
