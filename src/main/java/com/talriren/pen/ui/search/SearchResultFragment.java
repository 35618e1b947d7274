/*
 * Shows search results in one child list fragment inside the shared search screen base class.
 * startSearch builds a fresh SearchListController, wires it to the child list and sends the query.
 * Replies reach the list through onSearchResult, and onResponseParsed asks the controller for the
 * result count. createResultFragment must run before startSearch, because startSearch uses
 * listFragment without a null check. Tab switches empty the list adapter before the base class
 * changes the tab.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.SearchListController;
import app.prefs.PenLog;
import app.tagging.TagSearchFragment;
import app.drawing.layers.ArtworkListAdapter;
import app.task.ServerResponse;

import androidx.fragment.app.Fragment;

public class SearchResultFragment extends SearchBaseFragment {

    /**
     * Replaced by a new instance on each started search and null until the first one, so handleUrl
     * and onResponseParsed rely on startSearch having run.
     */
    public SearchListController requestController;
    public TagSearchFragment listFragment;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The popular/newest row that comes from the base layout is hidden for this result list.
        popularNewestLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean handleUrl(Url url) {
        // True only when a paging key exists and the url carries a parameter with that key name; a
        // null url or a missing key gives false.
        return requestController.getPaging() != null
                && requestController.getPaging().key != null
                && url != null
                && url.hasParameter(requestController.getPaging().key);
    }

    @Override
    public final void selectTab(int index) {
        // Reselecting the current tab returns early, so the items already loaded stay in place.
        if (this.selectedTab == index) {
            return;
        }

        if (listFragment != null) {
            ArtworkListAdapter adapter = listFragment.adapter;
            if (adapter != null) {
                // The old results are cleared and the adapter is notified before the tab changes;
                // the base tab change itself only happens when listFragment exists.
                adapter.clearItems();
                listFragment.adapter.notifyDataSetChanged();
            }

            super.selectTab(index);
        }
    }

    @Override
    public final Fragment createResultFragment() {
        if (listFragment == null) {
            listFragment = new TagSearchFragment();
            // No controller yet; startSearch attaches one when a search begins.
            listFragment.requestController = null;
        }
        return listFragment;
    }

    @Override
    public final Fragment getCurrentResultFragment() {
        return listFragment;
    }

    @Override
    public final boolean onSearchResult(int type, Object object, Url url, ServerResponse response) {
        PenLog.logDebug("com.talriren.pen.ui.search.b0", PLog.LogCategory.COMMON, "updateList()");
        if (listFragment == null) {
            PenLog.logDebug("com.talriren.pen.ui.search.b0", PLog.LogCategory.COMMON, "mListFragment is null");
            return false;
        }
        // Returning true reports that the response was handed to the list; false means no list
        // fragment exists yet.
        listFragment.onResponse2(type, object, url, response);

        return true;
    }

    @Override
    public final int onResponseParsed(ServerResponse response) {
        return requestController.getCount(response);
    }

    @Override
    public final void startSearch() {
        super.startSearch();

        // The base call decides whether a search really begins; any status other than SEARCHING
        // stops here.
        if (status != SearchBaseFragment.Status.SEARCHING) {
            return;
        }

        requestController = new SearchListController(getContext());
        requestController.setRequestListener(childFragmentHelper);

        listFragment.scrollToTop();
        listFragment.requestController = requestController;
        // The list is scrolled to the top, linked to the new controller and given a page size of
        // 20 before the first request goes out.
        listFragment.pageSize = 20;
        requestController.search(searchQuery);
        PenLog.logDebug("com.talriren.pen.ui.search.b0", PLog.LogCategory.COMMON, "requestSearch()");
        org.slf4j.helpers.c_2.onSearchRequestStarted();
    }
}
