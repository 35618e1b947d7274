/*
 * Builds the search start screen from child fragments: SearchHistoryFragment always goes in the
 * history container, while trend and category fragments are added only outside child mode. Each
 * child gets one of this fragment's HistoryVisibilityToggle instances before it is handed to the
 * child fragment manager, and both toggles change historyContainer.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import app.account.SsoAccountManager;
import category.CategoryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

public class SearchInitialFragment extends Fragment {

	public CategoryFragment categoryFragment;
	public boolean trendDisabled;

	public final HistoryVisibilityToggle historyVisibility = new HistoryVisibilityToggle(this);
	public final HistoryVisibilityToggle trendVisibility = new HistoryVisibilityToggle(this);
	public FrameLayout historyContainer;
	public FrameLayout trendContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_initial_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Child mode is read from the SSO account on every view creation.
		trendDisabled =
			SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();
		// Looked up before the children are added, because the toggles use historyContainer once
		// the children show or hide themselves.
		historyContainer = (FrameLayout) view.findViewById(R.id.history_fragment);
		trendContainer = (FrameLayout) view.findViewById(R.id.trend_fragment);

		// Reuses a history fragment the child manager already holds for this container instead of
		// creating another; the trend fragment below works the same way.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.history_fragment);
		SearchHistoryFragment historyFragment;
		if (fragment instanceof SearchHistoryFragment) {
			historyFragment = (SearchHistoryFragment) fragment;
		} else {
			historyFragment = new SearchHistoryFragment();
		}
		historyFragment.visibilityController = trendVisibility;
		FragmentManager fm = getChildFragmentManager();
		FragmentTransactionWrapper ft = new FragmentTransactionWrapper(fm);
		ft.f(R.id.history_fragment, historyFragment, null);
		ft.h();

		if (!trendDisabled) {
			fragment = getChildFragmentManager().findFragmentById(R.id.trend_fragment);
			SearchTrendFragment trendFragment;
			if (fragment instanceof SearchTrendFragment) {
				trendFragment = (SearchTrendFragment) fragment;
			} else {
				trendFragment = new SearchTrendFragment();
			}
			trendFragment.trendHeader = historyVisibility;
			fm = getChildFragmentManager();
			ft = new FragmentTransactionWrapper(fm);
			ft.f(R.id.trend_fragment, trendFragment, null);
			ft.h();

			// Unlike the other two children, a new CategoryFragment is created every time.
			categoryFragment = new CategoryFragment();
			fm = getChildFragmentManager();
			ft = android.support.v4.media.a_2.c(fm, fm);
			ft.f(R.id.category_fragment, categoryFragment, null);
			ft.h();
		}
	}
}
