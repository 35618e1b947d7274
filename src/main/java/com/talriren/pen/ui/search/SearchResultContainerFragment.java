/*
 * Hosts the results of one search: a related-keyword strip, a spelling-correction line and a
 * SearchTabsFragment holding the result tabs. View creation binds SearchViewModel, subscribes a
 * TaggedCallback to its searchResult, starts a spelling check for the activity's query and adds
 * both child fragments. The selected tab and sub-tab are saved, then handed to a new
 * SearchTabsFragment on restore. Spelling requests are collected in the view model's disposables.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.brush.actions.BrushCallback;
import app.host.ApiClient;
import app.clicks.ClickDispatcher;
import com.talriren.pen.ui.search.relatedkeyword.RelatedKeywordFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import vellalor.core.view.p1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

public class SearchResultContainerFragment extends Fragment {

	public static final int DEFAULT_VALUE = 0;

	public SearchTabsFragment tabsFragment;
	public RelatedKeywordFragment relatedKeywordFragment;
	public TextView correctionView;
	public SearchViewModel viewModel;
	public String query;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_result_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips disposal during a configuration change so running requests can outlive the
		// recreation; with no activity attached it disposes them.
		if (getActivity() == null || !getActivity().isChangingConfigurations()) {
			viewModel.disposables.dispose();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (tabsFragment != null) {
			// Both reads give the same tab index, which picks the child fragment at that list
			// position; e.g. tab 2 on a SearchBaseFragment with sub-tab 1 saves 2 and 1, and a
			// child that is not a SearchBaseFragment saves sub-tab 0.
			int tabLayoutPosition = tabsFragment.binding.tabLayout.getTabLayout().getSelectedTabPosition();
			outState.putInt("key_tab_layout_position", tabLayoutPosition);
			SearchTabsFragment tabs = tabsFragment;
			int selectedTabPosition = tabs.binding.tabLayout.getTabLayout().getSelectedTabPosition();
			Fragment fragment = (Fragment) tabs.getChildFragmentManager().getFragments().get(selectedTabPosition);
			int subTabLayoutPosition = fragment instanceof SearchBaseFragment ? ((SearchBaseFragment) fragment).selectedTab : 0;
			outState.putInt("key_sub_tab_position", subTabLayoutPosition);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		correctionView = view.findViewById(R.id.spelling_correction);
		correctionView.setOnClickListener(new ClickDispatcher(this, 17));
		viewModel = (SearchViewModel) p1_2.C(this).get(SearchViewModel.class);
		viewModel.searchResult.d(getViewLifecycleOwner(),
			new TaggedCallback(this, 6));
		fetchSpellingCorrection();

		relatedKeywordFragment = new RelatedKeywordFragment();
		FragmentManager fm = getChildFragmentManager();
		FragmentTransactionWrapper ft = android.support.v4.media.a_2.c(fm, fm);
		ft.f(R.id.search_related_keyword_layout, relatedKeywordFragment, null);
		ft.h();

		if (savedInstanceState != null) {
			// Restored positions go into the two-argument constructor; a fresh search uses the
			// no-argument one.
			tabsFragment = new SearchTabsFragment(
				savedInstanceState.getInt("key_tab_layout_position"),
				savedInstanceState.getInt("key_sub_tab_position"));
		} else {
			tabsFragment = new SearchTabsFragment();
		}

		fm = getChildFragmentManager();
		ft = android.support.v4.media.a_2.c(fm, fm);
		ft.f(R.id.tabs_layout, tabsFragment, null);
		ft.h();
	}

	public void fetchSpellingCorrection() {
		// Checks the spelling of SearchActivity's current query on the io scheduler, then delivers
		// on the main thread to a TaggedCallback on the model or, on error, to a BrushCallback.
		if (getActivity() != null) {
			SearchViewModel model = viewModel;
			String keyword = ((SearchActivity) getActivity()).getQueryText();
			Single single = ApiClient.getInstance(PenUpApp.instance.getApplicationContext()).getSearchService()
				.checkSpelling(keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			TaggedCallback onSuccess = new TaggedCallback(model, 5);
			BrushCallback onError = new BrushCallback(9);
			ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
			single.subscribe(observer);
			model.disposables.b(observer);
		}
		// The correction line is hidden on each call, whether or not a request was started.
		if (correctionView != null) {
			correctionView.setVisibility(View.GONE);
		}
	}
}
