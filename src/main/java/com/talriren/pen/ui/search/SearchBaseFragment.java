/*
 * Base for search result screens with a Popular/Newest tab pair. On creation it places a
 * subclass-supplied result fragment into result_view. It inflates the shared layout, wires the two
 * tabs and starts a search once the activity exists. Switching tabs restyles both tabs, sets
 * status to SEARCHING, searches again and reports the screen name. Subclasses handle URLs and
 * parse responses. They report the outcome through setStatus, which toggles between the result
 * view and the no-result view.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetNoResultFoundView;

import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;
import app.task.ServerResponse;
import common.CommonUtils;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class SearchBaseFragment extends Fragment implements ReadyChecker {

	/**
	 * Ordinal of ARTWORKS, which is 0; used as the initial selectedTab, and 0 means the Popular
	 * tab in updateTabAppearance.
	 */
	public static final int DEFAULT_VALUE = SearchTabsFragment.TAB.ARTWORKS.ordinal();

	public final SearchResultListener childFragmentHelper = new SearchResultListener(this);
	public boolean ready;
	public PendingStateHandler pendingStateHandler;

	public enum Status {
		IDLE, SEARCHING, HAS_NO_RESULT, HAS_RESULT
	}

	public String searchQuery;
	public Status status;

	public boolean settingEnabled;

	public LinearLayout popularNewestLayout;
	public TextView popularTab;
	public TextView newestTab;

	/**
	 * Starts equal to DEFAULT_VALUE, so the selectTab(selectedTab) call in onCreateView returns
	 * early and does not trigger a second search.
	 */
	public int selectedTab = DEFAULT_VALUE;
	public View resultView;
	public WinsetNoResultFoundView noResultView;
	public int retryCount;

	@Override
	public final boolean isReady() {
		return ready;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance and its fields, such as selectedTab and searchQuery, across
		// configuration changes.
		setRetainInstance(true);
		status = Status.IDLE;

		settingEnabled = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Adds a result fragment only when the subclass reports none, so a retained or restored
		// fragment is not added twice; commit runs even on an empty transaction.
		Fragment currentFragment = getCurrentResultFragment();
		if (currentFragment == null) {
			transaction.add(R.id.result_view, createResultFragment(), null);
		}
		transaction.commit();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.search_artwork_fragment, container, false);
		resultView = root.findViewById(R.id.result_view);
		noResultView = root.findViewById(R.id.search_no_result);

		resultView.setVisibility(View.GONE);
		noResultView.setVisibility(View.GONE);

		popularNewestLayout = root.findViewById(R.id.tab_popular_newest_layout);
		popularTab = root.findViewById(R.id.tab_popular);
		popularTab.setOnClickListener(new SearchTabClickListener(this, 0));
		newestTab = root.findViewById(R.id.tab_newest);
		newestTab.setOnClickListener(new SearchTabClickListener(this, 1));
		// Has no effect on first inflation because the tab is already selected, which is why the
		// appearance is applied explicitly on the next line.
		selectTab(selectedTab);
		updateTabAppearance(selectedTab);
		return root;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Every first attachment to an activity starts a search with the activity's current query
		// text.
		startSearch();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Screen name is the class name plus "_" and the tab index, for example "..._1" while
		// Newest is selected.
		AnalyticsTracker.sendScreenName(getActivity(), SearchBaseFragment.this.getClass().getName().trim() + "_" + selectedTab);
	}

	public final void updateTabAppearance(int newSelectedTab) {
		// Only 0 counts as Popular; any other value styles Newest as selected.
		if (newSelectedTab == 0) {
			popularTab.setTextAppearance(R.style.TextAppearance_TabLayoutTitle_Selected);
			newestTab.setTextAppearance(R.style.TextAppearance_TabLayoutTitle);

			setTabAccessibility(popularTab, true, getString(R.string.popular), getString(R.string.tab_index, 1, 2));
			setTabAccessibility(newestTab, false, getString(R.string.newest), getString(R.string.tab_index, 2, 2));
		} else {
			popularTab.setTextAppearance(R.style.TextAppearance_TabLayoutTitle);
			newestTab.setTextAppearance(R.style.TextAppearance_TabLayoutTitle_Selected);

			setTabAccessibility(popularTab, false, getString(R.string.popular), getString(R.string.tab_index, 1, 2));
			setTabAccessibility(newestTab, true, getString(R.string.newest), getString(R.string.tab_index, 2, 2));
		}
	}

	/**
	 * Called from onCreate when getCurrentResultFragment returns null; the result is added into
	 * result_view.
	 */
	public abstract Fragment createResultFragment();

	public abstract Fragment getCurrentResultFragment();

	public abstract boolean handleUrl(Url url);

	public abstract boolean onSearchResult(int requestId, Object requestType, Url url, ServerResponse response2);

	public abstract int onResponseParsed(ServerResponse response2);

	/**
	 * When offline, shows a toast and returns without touching status, so a SEARCHING set by
	 * selectTab remains. The query falls back to "" when detached, and the host activity must be a
	 * SearchActivity.
	 */
	public void startSearch() {
		if (!NetworkUtils.isNetworkConnected()) {
			NetworkUtils.showNetworkErrorToast();
			return;
		}
		searchQuery = getActivity() == null ? "" : ((SearchActivity) getActivity()).getQueryText();
		status = Status.SEARCHING;
		org.slf4j.helpers.c_2.U0(getActivity(), true);
	}

	/**
	 * No-op when the tab is already selected. Otherwise it marks SEARCHING, restyles the tabs,
	 * searches and reports the new screen name, in that order.
	 */
	public void selectTab(int tab) {
		if (selectedTab == tab) {
			return;
		}

		status = Status.SEARCHING;
		selectedTab = tab;
		updateTabAppearance(selectedTab);
		startSearch();
		AnalyticsTracker.sendScreenName(getActivity(), SearchBaseFragment.this.getClass().getName().trim() + "_" + selectedTab);
	}

	// Content description read as "[selected, ]tab, <title>, <position>"
	public final void setTabAccessibility(TextView tab, boolean selected, String text, String position) {
		DrawingViewUtils.setTooltipAccessibility(tab, CommonUtils.newStringBuilder((selected ? getString(R.string.selected) + ", " : "")).append(getString(R.string.tab)).append(", ").append(text).append(", ").append(position).toString());
	}

	/**
	 * Must run after onCreateView has set both views. Only HAS_RESULT shows resultView; IDLE,
	 * SEARCHING and HAS_NO_RESULT all show noResultView instead.
	 */
	public void setStatus(Status newStatus) {
		PenLog.logDebug("com.talriren.pen.ui.search.SearchBaseFragment", PLog.LogCategory.COMMON, status.name() + " -> " + newStatus.name());
		status = newStatus;
		resultView.setVisibility(status == Status.HAS_RESULT ? View.VISIBLE : View.GONE);
		noResultView.setVisibility(status == Status.HAS_RESULT ? View.GONE : View.VISIBLE);
	}
}
