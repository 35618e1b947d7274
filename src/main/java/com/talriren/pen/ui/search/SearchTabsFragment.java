/*
 * Hosts the search tabs in a ViewPager2 with a linked scrollable tab layout. Child mode is read
 * once in onCreate into settingEnabled. In child mode, the first and fourth tab fragments get no
 * forwarded activity results, and applyPendingState stops without acting. The initial page is
 * chosen from the host SearchActivity's main tab position. applyPendingState hands one
 * pending-state handler to three tab fragments and marks them not ready, so the handler can wait
 * for each.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayoutSesl;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.account.SsoAccountManager;
import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;
import app.databinding.TabPagerBinding;
import app.prefs.PenLog;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class SearchTabsFragment extends Fragment {

	public enum TAB {
		ARTWORKS, ARTISTS, TAGS
	}

	public boolean settingEnabled;
	/**
	 * Index 0, the ARTWORKS tab.
	 */
	public static final int DEFAULT_TAB_INDEX = TAB.ARTWORKS.ordinal();
	public TabPagerBinding binding;

	public int initialTab = DEFAULT_TAB_INDEX;
	public int initialSubTab = 0;

	/**
	 * Registered on the pager in onCreateView and unregistered in onDestroy.
	 */
	public final vellalor.viewpager2.adapter.PageSelectedCallback pageChangeCallback = new vellalor.viewpager2.adapter.PageSelectedCallback(this, 13);
	public SearchTabsPagerAdapter pagerAdapter;
	public final WelnetixApi welnetixApi = WelnetixApi.getInstance();

	public SearchTabsFragment() {}

	/**
	 * Lets callers open a specific tab; initialTab positions the tab layout in onCreateView.
	 */
	public SearchTabsFragment(int initialTab, int initialSubTab) {
		this.initialTab = initialTab;
		this.initialSubTab = initialSubTab;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result only to tab fragments that exist and are added. In child mode the
		// first and fourth fragments are skipped. pagerAdapter must have been created by
		// onCreateView before this runs.
		if (!settingEnabled && pagerAdapter.firstTabFragment != null && pagerAdapter.firstTabFragment.isAdded()) {
			pagerAdapter.firstTabFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (pagerAdapter.secondTabFragment != null && pagerAdapter.secondTabFragment.isAdded()) {
			pagerAdapter.secondTabFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (pagerAdapter.thirdTabFragment != null && pagerAdapter.thirdTabFragment.isAdded()) {
			pagerAdapter.thirdTabFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (!settingEnabled && pagerAdapter.fourthTabFragment != null && pagerAdapter.fourthTabFragment.isAdded()) {
			pagerAdapter.fourthTabFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "onCreate");
		// Keeps the instance, and so settingEnabled and the initial tab fields, across
		// configuration changes.
		setRetainInstance(true);
		settingEnabled = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "onCreateView");
		binding = DataBindingUtil.inflate(inflater, R.layout.search_tab, container, false);

		pagerAdapter = new SearchTabsPagerAdapter(this, getChildFragmentManager(), this.getLifecycle());
		binding.viewPager.setAdapter(pagerAdapter);
		// A limit of item count minus one keeps every other page created next to the current one;
		// for example, 3 pages give a limit of 2.
		binding.viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount() - 1);
		binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

		// Connects tabs to pager pages; attach must follow setAdapter, which is done above.
		TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout.getTabLayout(), binding.viewPager, new TaggedCallback(this, 7));
		tabLayoutMediator.attach();

		TabLayoutSesl.seslSetSubTabStyle(binding.tabLayout.getTabLayout());
		binding.tabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
		binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
		binding.tabLayout.setTabLayoutMargins(getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins), getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins));
		binding.tabLayout.setTabLayoutPosition(initialTab);

		if (this.getActivity() != null) {
			// Without an account the main tab list has one entry less, so shift the position
			int currentMainTab = SsoAccountManager.getInstance(getContext()).hasAccount() ? ((SearchActivity) this.getActivity()).mainTabPosition : ((SearchActivity) this.getActivity()).mainTabPosition + 1;
			// COLORING opens page 1 and LIVE_DRAWING page 2; any other main tab leaves the pager
			// on its default page. For example, without an account, a mainTabPosition of 2 is
			// compared as 3.
			if (currentMainTab == Enums.MainTabItems.COLORING.ordinal()) {
				binding.viewPager.setCurrentItem(1);
			} else if (currentMainTab == Enums.MainTabItems.LIVE_DRAWING.ordinal()) {
				binding.viewPager.setCurrentItem(2);
			}
		}

		return binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Assumes onCreateView has run, since binding is dereferenced without a check.
		binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
	}

	/**
	 * Does nothing in child mode or when the adapter or any of the three needed tab fragments is
	 * missing.
	 */
	public final void applyPendingState(State state) {
		PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "setPendingStateHandler : " + state.getStateId());
		if (settingEnabled || pagerAdapter == null || pagerAdapter.sixthTabFragment == null || pagerAdapter.firstTabFragment == null || pagerAdapter.fifthTabFragment == null) {
			PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "PagerAdapter or SearchFragments are null");
			return;
		}

		// One handler is shared by the three fragments, given as the ReadyCheckers it consults.
		PendingStateHandler pendingStateHandler = new SearchPendingStateHandler(SearchTabsFragment.this, state, new ReadyChecker[] {pagerAdapter.sixthTabFragment, pagerAdapter.firstTabFragment, pagerAdapter.fifthTabFragment});
		// Each fragment's ready flag, which its isReady returns, is cleared before
		// tryHandlePending runs, so the handler sees all three as not ready until they report
		// otherwise.
		pagerAdapter.firstTabFragment.ready = false;
		pagerAdapter.firstTabFragment.pendingStateHandler = pendingStateHandler;
		pagerAdapter.fifthTabFragment.ready = false;
		pagerAdapter.fifthTabFragment.pendingStateHandler = pendingStateHandler;
		pagerAdapter.sixthTabFragment.ready = false;
		pagerAdapter.sixthTabFragment.pendingStateHandler = pendingStateHandler;
		pendingStateHandler.tryHandlePending();
	}
}
