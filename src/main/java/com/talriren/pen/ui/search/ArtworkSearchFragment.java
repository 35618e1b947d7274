/*
 * Artwork tab of the search screen, covering both plain artwork search and remix search, chosen by
 * searchType. On each SEARCHING transition it builds an ArtworkListController for the exact-match
 * URL, using the sort order of the selected tab. It hands that controller to one reused
 * SearchArtworkListFragment and starts loading. Two observers are registered with ObserverHub in
 * onViewCreated and unregistered in onDestroy. A query that yields results becomes the grid
 * adapter's search keyword, and tab switches update the adapter's click-count referrer.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.SearchController;
import com.talriren.pen.controller.SearchBaseController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.ui.artwork.ArtworkGridAdapter;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;

import app.drawing.layers.ArtworkListAdapter;
import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class ArtworkSearchFragment extends SearchBaseFragment {
    public ArtworkListController artworkListController;
    public SearchArtworkListFragment artworkListFragment;
    /**
     * Replaced on every onViewCreated. The previous instance is unregistered first, so a recreated
     * view does not leave duplicate registrations in the hub.
     */
    public ArtistBlockObserver artistBlockObserver;
    public ArtworkDataObserver artworkDataObserver;
    /**
     * 0 selects artwork search and 1 selects remix search. Any other value makes startSearch log
     * an error and send no request.
     */
    public int searchType = 0;

    @Override
    public final boolean handleUrl(Url url) {
        // Same paging check as the other search tabs: true only if the response URL contains the
        // controller's paging key. It fails if no search has been started yet, because
        // artworkListController is still null.
        return this.artworkListController.getPaging() != null && this.artworkListController.getPaging().key != null && url != null && url.hasParameter(this.artworkListController.getPaging().key);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        BaseArtworkFragment baseArtworkFragment = this.artworkListFragment;
        if (baseArtworkFragment != null) {
            baseArtworkFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final int onResponseParsed(ServerResponse response2) {
        // Stored by SearchResultListener as retryCount. Zero leads to HAS_NO_RESULT unless
        // handleUrl returns true.
        return this.artworkListController.getCount(response2);
    }

    @Override
    public final Fragment getCurrentResultFragment() {
        return this.artworkListFragment;
    }

    @Override
    public final Fragment createResultFragment() {
        // Created once and reused. requestController is null until startSearch assigns it.
        if (this.artworkListFragment == null) {
            this.artworkListFragment = new SearchArtworkListFragment();
            this.artworkListFragment.requestController = null;
        }
        return this.artworkListFragment;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters both observers so the hub stops delivering events to this destroyed
        // fragment.
        ObserverHub.getInstance().registry.unregister(this.artistBlockObserver);
        ObserverHub.getInstance().registry.unregister(this.artworkDataObserver);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A view can be created more than once for the same fragment, so the old observers are
        // dropped before new ones are made.
        if (this.artistBlockObserver != null) {
            ObserverHub.getInstance().registry.unregister(this.artistBlockObserver);
        }
        if (this.artworkDataObserver != null) {
            ObserverHub.getInstance().registry.unregister(this.artworkDataObserver);
        }
        // Both observers are constructed with this fragment, then registered immediately.
        this.artistBlockObserver = new SearchArtworkFragment$1(this);
        ObserverHub.getInstance().registry.register(this.artistBlockObserver);
        this.artworkDataObserver = new SearchArtworkFragment$2(this);
        ObserverHub.getInstance().registry.register(this.artworkDataObserver);
    }

    @Override
    public final boolean onSearchResult(int i, Object obj, Url url, ServerResponse response2) {
        PLog.LogCategory pLog$LogCategory = PLog.LogCategory.COMMON;
        String str = "com.talriren.pen.ui.search.h";
        PenLog.logDebug(str, pLog$LogCategory, "updateList()");
        BaseArtworkFragment baseArtworkFragment = this.artworkListFragment;
        if (baseArtworkFragment != null) {
            baseArtworkFragment.onResponse2(i, obj, url, response2);
            return true;
        }
        PenLog.logDebug(str, pLog$LogCategory, "mListFragment is null");
        return false;
    }

    @Override
    public final void setStatus(SearchBaseFragment.Status status) {
        super.setStatus(status);
        // The query is pushed to the adapter only on HAS_RESULT, so the keyword matches the
        // results on screen. This relies on createResultFragment having already made
        // artworkListFragment.
        if (status == SearchBaseFragment.Status.HAS_RESULT) {
            SearchArtworkListFragment searchArtworkListFragment = this.artworkListFragment;
            String str = this.searchQuery;
            ArtworkGridAdapter artworkGridAdapter = searchArtworkListFragment.artworkAdapter;
            if (artworkGridAdapter != null) {
                artworkGridAdapter.searchKeyword = str;
            }
        }
    }

    @Override
    public final void startSearch() {
        super.startSearch();
        if (this.status == SearchBaseFragment.Status.SEARCHING) {
            // Tab 1 sorts newest and any other tab sorts popular. For example, selectedTab 0,
            // searchType 0 and query "cat" give the artwork exact URL with q=cat, the POPULAR sort
            // param and limit=30.
            SearchController.Order searchController$Order = this.selectedTab == 1 ? SearchController.Order.NEWEST : SearchController.Order.POPULAR;
            int i = this.searchType;
            String str = "com.talriren.pen.ui.search.h";
            if (i == 0) {
                this.artworkListController = new ArtworkListController(getActivity(), null, Url.appendParameters(Search.ARTWORK_EXACT_URL, new Url.Parameter("q", this.searchQuery), new Url.Parameter("sort", SearchBaseController.orderToParam(searchController$Order)), new Url.Parameter("limit", 30)), "artworkList");
            } else if (i == 1) {
                this.artworkListController = new ArtworkListController(getActivity(), null, Url.appendParameters(Search.REMIX_EXACT_URL, new Url.Parameter("q", this.searchQuery), new Url.Parameter("sort", SearchBaseController.orderToParam(searchController$Order)), new Url.Parameter("limit", 30)), "artworkList");
            } else {
                // Returning here leaves the previous controller and list untouched.
                PenLog.logError(str, PLog.LogCategory.COMMON, "The search type is wrong...");
                return;
            }
            this.artworkListController.setRequestListener(this.childFragmentHelper);
            // Scrolls before assigning the new controller so the old scroll position is not kept
            // for the new query.
            this.artworkListFragment.scrollToTop();
            SearchArtworkListFragment searchArtworkListFragment = this.artworkListFragment;
            searchArtworkListFragment.requestController = this.artworkListController;
            searchArtworkListFragment.loadData();
            // Matches the limit=30 sent in the URL.
            this.artworkListFragment.pageSize = 30;
            PenLog.logDebug(str, PLog.LogCategory.COMMON, "requestSearch()");
            org.slf4j.helpers.c_2.onSearchRequestStarted();
        }
    }

    @Override
    public final void selectTab(int i) {
        // Re-selecting the current tab does nothing. Without a result fragment, neither the
        // referrer nor the tab changes.
        if (this.selectedTab != i) {
            SearchArtworkListFragment searchArtworkListFragment = this.artworkListFragment;
            if (searchArtworkListFragment != null) {
                ArtworkListAdapter artworkListAdapter = searchArtworkListFragment.artworkAdapter;
                if (artworkListAdapter != null) {
                    artworkListAdapter.clearItems();
                    this.artworkListFragment.artworkAdapter.notifyDataSetChanged();
                }
                // Tab 0 uses the popular referrer and any other tab the newest one, so artwork
                // clicks are counted under the order now shown.
                String referrer = (i == 0 ? ClickCountController.Referrer.SEARCH_ARTWORK_POPULAR : ClickCountController.Referrer.SEARCH_ARTWORK_NEWEST).toString();
                ArtworkGridAdapter artworkGridAdapter = searchArtworkListFragment.artworkAdapter;
                if (artworkGridAdapter != null) {
                    artworkGridAdapter.referrer = referrer;
                }
                super.selectTab(i);
            }
        }
    }
}
