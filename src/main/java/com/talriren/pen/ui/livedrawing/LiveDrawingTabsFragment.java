/*
 * Hosts a ViewPager2 of live drawing pages with a tab strip. onCreateView inflates the binding.
 * onViewCreated creates the pager adapter, links the tabs through a TabLayoutMediator whose titles
 * come from TaggedCallback kind 0, styles the tabs and adds a TabSelectionListener. refresh
 * scrolls the selected page's list to the top, and setFeedVisible shows or hides the pager.
 * getPageKey, the class name plus the selected tab index, is sent as the screen name on resume and
 * on every tab selection. The page change callback is registered per view and unregistered in
 * onDestroy.
 */
package com.talriren.pen.ui.livedrawing;

import com.google.android.material.tabs.TabLayoutSesl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.home.HomeColumnsFragment;
import com.talriren.pen.ui.coloring.ColoringPagerAdapter;

import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import app.databinding.MainLiveDrawingBinding;
import app.drawing.layers.ArtworkListFragment;
import tabs.FeedRefreshListener;
import tabs.FeedVisibilityListener;

import androidx.fragment.app.Fragment;

public class LiveDrawingTabsFragment extends Fragment implements FeedRefreshListener, FeedVisibilityListener {
    
    public LiveDrawingListFragment liveDrawingFragment;
    
    public static final int DEFAULT_TAB = 0;
    
    public ColoringPagerAdapter pagerAdapter;
    
    public HomeColumnsFragment pendingFragment;
    
    public HomeColumnsFragment currentFragment;
    
    public int state;
    
    /**
     * One instance is kept so onDestroy unregisters the same object that onViewCreated registered.
     */
    public final vellalor.viewpager2.adapter.PageSelectedCallback pageChangeCallback = new vellalor.viewpager2.adapter.PageSelectedCallback(this, 11);
    
    public MainLiveDrawingBinding binding;
    
    public boolean enabled;
    
    @Override
    public final void refresh() {
        if (binding == null || pagerAdapter == null) {
            return;
        }
        int index = binding.tabLayout.getTabLayout().getSelectedTabPosition();
        // The adapter is asked for the fragment at the selected position. Only an
        // ArtworkListFragment result is scrolled; anything else is ignored.
        Fragment fragment = pagerAdapter.createFragment(index);
        if (fragment instanceof ArtworkListFragment) {
            ((ArtworkListFragment) fragment).scrollToTop();
        }
    }
    
    @Override
    public final void setFeedVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden pager takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.viewPager.setVisibility(visibility);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (MainLiveDrawingBinding) vellalor.databinding.DataBindingUtil.d(inflater, R.layout.main_live_drawing, container, false);
        return binding.c;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved state is not passed to the superclass; null is passed in its place.
        super.onCreate(null);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Child mode is read from the account manager each time a view is created.
        enabled = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();
        state = 1;
        // Pager setup runs for each new view while an activity is attached.
        if (getActivity() != null) {
            pagerAdapter = new ColoringPagerAdapter(this, getActivity());
            binding.viewPager.setAdapter(pagerAdapter);
            // One page on each side of the current one is kept alive offscreen.
            binding.viewPager.setOffscreenPageLimit(1);
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
            TabLayout tabLayout = binding.tabLayout.getTabLayout();
            // Kind 0 makes TaggedCallback.onConfigureTab label each tab from
            // pagerAdapter.tabTitles. This means the pager adapter must be set before attach.
            TaggedCallback callback = new TaggedCallback(this, 0);
            new TabLayoutMediator(tabLayout, binding.viewPager, callback).attach();
            TabLayoutSesl.seslSetSubTabStyle(tabLayout);
            binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
            // Mode 1 is TabLayout.MODE_FIXED, so the tabs share the width instead of scrolling.
            tabLayout.setTabMode(1);
            binding.tabLayout.setTabLayoutMargins(getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins),
                            getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins));
            tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The screen name includes the selected tab, so each tab is reported as its own screen.
        AnalyticsTracker.sendScreenName(getActivity(), getPageKey());
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // The pager adapter reference is dropped first; the callback is then removed through the
        // binding.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }
    
    /**
     * For example, with the third tab selected this gives the class name followed by "_2"; when no
     * tab is selected the position is -1 and only the class name is returned.
     */
    public final String getPageKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName().trim());
        if (binding != null && binding.tabLayout.getTabLayout() != null) {
            int i = binding.tabLayout.getTabLayout().getSelectedTabPosition();
            if (i >= 0) {
                stringBuilder.append('_');
                stringBuilder.append(i);
            }
        }
        return stringBuilder.toString();
    }
}
