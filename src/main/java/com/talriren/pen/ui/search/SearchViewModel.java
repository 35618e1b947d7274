/*
 * Holds state for the search results screen: a DisposableGroup of pending requests and the
 * searchResult live data that SearchResultContainerFragment observes.
 */
package com.talriren.pen.ui.search;

import android.app.Application;

public final class SearchViewModel extends vellalor.lifecycle.a_2 {
    public static final int INITIAL_VALUE = 0;

	public final io.reactivex.disposables.DisposableGroup disposables = new io.reactivex.disposables.DisposableGroup();

	public final vellalor.lifecycle.BaseMutableLiveData searchResult = new vellalor.lifecycle.BaseMutableLiveData();

	public SearchViewModel(Application application) {
		super(application);
	}
}
