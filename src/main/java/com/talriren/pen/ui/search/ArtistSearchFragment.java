/*
 * Artist tab of the search screen. Each time the base class moves to SEARCHING, it builds a
 * TypedItemController for the artist relevance URL and hands it to one lazily created
 * SearchArtistFragment. Activity results and search responses are forwarded to that fragment.
 * SearchResultListener calls onResponseParsed, then handleUrl, then onSearchResult to pick the
 * status, so artistListController must already exist when a response arrives.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.ui.common.followablelist.FollowListRecyclerFragment;

import app.search.artist.SearchArtistFragment;
import app.drawing.layers.ArtworkListAdapter;
import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class ArtistSearchFragment extends SearchBaseFragment {
    public TypedItemController artistListController;
    public SearchArtistFragment artistListFragment;

    @Override
    public final boolean handleUrl(Url url) {
        // True only when the controller has paging with a non-null key and the response URL
        // carries that key as a parameter. SearchResultListener uses this so that a zero count on
        // a paging URL still goes to onSearchResult instead of HAS_NO_RESULT. It fails if called
        // before startSearch has created artistListController.
        return this.artistListController.getPaging() != null && this.artistListController.getPaging().key != null && url != null && url.hasParameter(this.artistListController.getPaging().key);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        FollowListRecyclerFragment followListRecyclerFragment = this.artistListFragment;
        if (followListRecyclerFragment != null) {
            followListRecyclerFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final int onResponseParsed(ServerResponse response2) {
        // SearchResultListener stores this count in retryCount. A count of zero, together with
        // handleUrl returning false, means no result.
        return this.artistListController.getCount(response2);
    }

    @Override
    public final Fragment getCurrentResultFragment() {
        return this.artistListFragment;
    }

    @Override
    public final Fragment createResultFragment() {
        // Created once and reused for every query. requestController stays null until startSearch
        // assigns one, so nothing loads before a query exists.
        if (this.artistListFragment == null) {
            SearchArtistFragment searchArtistFragment = new SearchArtistFragment();
            this.artistListFragment = searchArtistFragment;
            searchArtistFragment.requestController = null;
        }
        return this.artistListFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Artist search sends no sort parameter, so the popular/newest switch has nothing to
        // change and is hidden.
        this.popularNewestLayout.setVisibility(View.GONE);
    }

    @Override
    public final void startSearch() {
        super.startSearch();
        // super.startSearch decides the status, and a request is built only when it switched to
        // SEARCHING.
        if (this.status == SearchBaseFragment.Status.SEARCHING) {
            // A fresh controller for each query. For example, query "cat" gives the relevance URL
            // with q=cat, includeArtwork=Y and limit=20.
            this.artistListController = new TypedItemController(getActivity(), Url.appendParameters(Search.ARTIST_RELEVANCE_URL, new Url.Parameter("q", this.searchQuery), new Url.Parameter("includeArtwork", "Y"), new Url.Parameter("limit", 20)), "artistList", false, 2);
            this.artistListController.setRequestListener(this.childFragmentHelper);
            // Scrolls before swapping in the new controller so the previous list position does not
            // carry over. loadData then starts the request with the controller just assigned.
            this.artistListFragment.scrollToTop();
            SearchArtistFragment searchArtistFragment = this.artistListFragment;
            searchArtistFragment.requestController = this.artistListController;
            searchArtistFragment.loadData();
            // Matches the limit=20 sent in the URL.
            this.artistListFragment.pageSize = 20;
            PenLog.logDebug("com.talriren.pen.ui.search.g", PLog.LogCategory.COMMON, "requestSearch()");
            org.slf4j.helpers.c_2.onSearchRequestStarted();
        }
    }

    @Override
    public final void selectTab(int i) {
        // Re-selecting the current tab does nothing. Old items are cleared before switching so
        // they do not show under the new tab. If the result fragment was never created, the tab is
        // not switched at all.
        if (this.selectedTab != i) {
            SearchArtistFragment searchArtistFragment = this.artistListFragment;
            if (searchArtistFragment != null) {
                ArtworkListAdapter artworkListAdapter = searchArtistFragment.adapter;
                if (artworkListAdapter != null) {
                    artworkListAdapter.clearItems();
                    this.artistListFragment.adapter.notifyDataSetChanged();
                }
                super.selectTab(i);
            }
        }
    }

    @Override
    public final boolean onSearchResult(int i, Object obj, Url url, ServerResponse response2) {
        PenLog.logDebug("com.talriren.pen.ui.search.g", PLog.LogCategory.COMMON, "updateList()");
        // Returning false makes SearchResultListener set the status to IDLE rather than
        // HAS_RESULT.
        SearchArtistFragment searchArtistFragment = this.artistListFragment;
        if (searchArtistFragment != null) {
            searchArtistFragment.onResponse2(i, obj, url, response2);
            return true;
        }
        PenLog.logDebug("com.talriren.pen.ui.search.g", PLog.LogCategory.COMMON, "mListFragment is null");
        return false;
    }
}
