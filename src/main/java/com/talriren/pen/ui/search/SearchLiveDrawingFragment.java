/*
 * Live-drawing tab of the search results, built on SearchBaseFragment. It keeps one
 * SearchLiveDrawingListFragment and, for each search, builds a LiveDrawingPageListController that
 * the list then loads from; responses come back through onSearchResult. Sub-tab 0 sorts by
 * popularity and sub-tab 1 by newest, unless settingEnabled forces newest and hides the switch.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.controller.SearchBaseController;
import com.talriren.pen.controller.SearchController;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.ui.coloring.ColoringPageAdapter;

import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class SearchLiveDrawingFragment extends SearchBaseFragment {

    public SearchLiveDrawingListFragment listFragment;
    public LiveDrawingPageListController pageListController;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The list fragment may not exist yet, so results are forwarded only when it does.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (settingEnabled) {
            popularNewestLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment createResultFragment() {
        if (listFragment == null) {
            listFragment = new SearchLiveDrawingListFragment();
            // Assigned directly rather than through setRequestController; startSearch supplies the
            // real controller.
            listFragment.requestController = null;
        }
        return listFragment;
    }

    @Override
    public Fragment getCurrentResultFragment() {
        return listFragment;
    }

    @Override
    public int onResponseParsed(ServerResponse response) {
        // Relies on pageListController, which exists only after startSearch has run.
        return pageListController.getCount(response);
    }

    @Override
    public boolean handleUrl(Url url) {
        // True only when a paging key exists and the URL has it; e.g. with key page, a URL holding
        // page=2 gives true, while a null URL gives false.
        return !(pageListController.getPaging() == null ||
                pageListController.getPaging().key == null) &&
                (url != null && url.hasParameter(pageListController.getPaging().key));
    }

    @Override
    public void startSearch() {
        super.startSearch();
        // The base class decides whether the search starts; any other status keeps the previous
        // controller.
        if (status != Status.SEARCHING) {
            return;
        }

        SearchController.Order order = settingEnabled || selectedTab == 1 ? SearchController.Order.NEWEST :
                SearchController.Order.POPULAR;
        // The URL limit of 30 matches the pageSize set below, so the two should change together.
        pageListController = new LiveDrawingPageListController(
                getActivity(),
                Url.appendParameters(
                        Search.LIVE_DRAWING_URL,
                        new Url.Parameter("q", searchQuery),
                        new Url.Parameter("sort",
                                SearchBaseController.orderToParam(order)),
                        new Url.Parameter("limit", 30)),
                "pageList",
                true);
        pageListController.setRequestListener(childFragmentHelper);
        // The scroll and the controller swap happen before loadData, so the load uses the new
        // query.
        listFragment.scrollToTop();
        listFragment.requestController = pageListController;
        listFragment.loadData();
        listFragment.pageSize = 30;
        PenLog.log("com.talriren.pen.ui.search.v", PLog.LogCategory.COMMON, "requestSearch()");
        org.slf4j.helpers.c_2.onSearchRequestStarted();
    }

    @Override
    public void selectTab(int index) {
        // Re-selecting the current tab, or selecting before the list exists, skips even the
        // base-class switch.
        if (selectedTab == index || listFragment == null) {
            return;
        }
        if (listFragment.adapter != null) {
            listFragment.adapter.clearItems();
            listFragment.adapter.notifyDataSetChanged();
        }
        // Index 0 gets the popular referrer, and any other index gets the newest one.
        String referrer = index == 0 ? ClickCountController.Referrer.SEARCH_LIVE_DRAWING_POPULAR.toString() :
                ClickCountController.Referrer.SEARCH_LIVE_DRAWING_NEWEST.toString();
        ColoringPageAdapter adapter = listFragment.adapter13;
        if (adapter != null) {
            adapter.setFilterText(referrer);
        }
        super.selectTab(index);
    }

    @Override
    public boolean onSearchResult(int requestCode, Object customData, Url url, ServerResponse response2) {
        PenLog.log("com.talriren.pen.ui.search.v", PLog.LogCategory.COMMON, "updateList()");
        // Without a list fragment the response is not consumed and false is returned.
        if (listFragment == null) {
            PenLog.log("com.talriren.pen.ui.search.v", PLog.LogCategory.COMMON, "mListFragment is null");
            return false;
        }
        listFragment.onResponse2(requestCode, customData, url, response2);
        return true;
    }

    @Override
    public void setStatus(Status newStatus) {
        super.setStatus(newStatus);
        // Labels the adapter with the query whose results just arrived.
        if (newStatus == Status.HAS_RESULT) {
            ColoringPageAdapter adapter = listFragment.adapter13;
            if (adapter != null) {
                adapter.label = searchQuery;
            }
        }
    }
}
