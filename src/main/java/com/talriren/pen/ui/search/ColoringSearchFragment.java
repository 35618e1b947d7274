/*
 * Coloring-page tab of the search screen. On each SEARCHING transition it builds a
 * ColoringPageListController for the coloring URL and hands it to one reused
 * SearchColoringFragment. settingEnabled forces newest order and hides the popular/newest strip;
 * otherwise the selected tab picks the order. After results arrive the query becomes the adapter's
 * label, and tab switches pass the referrer name to the adapter through setFilterText.
 */
package com.talriren.pen.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.controller.SearchController;
import com.talriren.pen.controller.SearchBaseController;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.ui.coloring.ColoringPageAdapter;
import com.talriren.pen.ui.coloring.ColoringPageListFragment;

import app.drawing.layers.ArtworkListAdapter;
import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class ColoringSearchFragment extends SearchBaseFragment {
    public ColoringPageListController coloringListController;
    public SearchColoringFragment coloringListFragment;

    @Override
    public final boolean handleUrl(Url url) {
        // Paging check shared with the other search tabs: true only when the response URL carries
        // the controller's paging key. It fails before the first startSearch, because
        // coloringListController is still null.
        return this.coloringListController.getPaging() != null && this.coloringListController.getPaging().key != null && url != null && url.hasParameter(this.coloringListController.getPaging().key);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        ColoringPageListFragment coloringPageListFragment = this.coloringListFragment;
        if (coloringPageListFragment != null) {
            coloringPageListFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final int onResponseParsed(ServerResponse response2) {
        // Stored as retryCount by SearchResultListener. Zero means no result unless handleUrl
        // returns true.
        return this.coloringListController.getCount(response2);
    }

    @Override
    public final Fragment getCurrentResultFragment() {
        return this.coloringListFragment;
    }

    @Override
    public final Fragment createResultFragment() {
        // Created once and reused across queries, with no controller until startSearch assigns
        // one.
        if (this.coloringListFragment == null) {
            this.coloringListFragment = new SearchColoringFragment();
            this.coloringListFragment.requestController = null;
        }
        return this.coloringListFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With settingEnabled, startSearch always asks for newest, so the order switch would have
        // no effect and is hidden.
        if (this.settingEnabled) {
            this.popularNewestLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void startSearch() {
        super.startSearch();
        if (this.status == SearchBaseFragment.Status.SEARCHING) {
            // NEWEST when settingEnabled is set or tab 1 is selected, POPULAR otherwise. For
            // example, settingEnabled false and selectedTab 0 give POPULAR.
            SearchController.Order searchController$Order = (this.settingEnabled || this.selectedTab == 1) ? SearchController.Order.NEWEST : SearchController.Order.POPULAR;
            // limit=30 here matches the pageSize set on the list fragment below.
            this.coloringListController = new ColoringPageListController(getActivity(), Url.appendParameters(Search.COLORING_URL, new Url.Parameter("q", this.searchQuery), new Url.Parameter("sort", SearchBaseController.orderToParam(searchController$Order)), new Url.Parameter("limit", 30)), "pageList", true);
            this.coloringListController.setRequestListener(this.childFragmentHelper);
            // Scrolls before the controller is replaced, so the new query starts at the top.
            this.coloringListFragment.scrollToTop();
            SearchColoringFragment searchColoringFragment = this.coloringListFragment;
            searchColoringFragment.requestController = this.coloringListController;
            searchColoringFragment.loadData();
            this.coloringListFragment.pageSize = 30;
            PenLog.logDebug("com.talriren.pen.ui.search.m", PLog.LogCategory.COMMON, "requestSearch()");
            org.slf4j.helpers.c_2.onSearchRequestStarted();
        }
    }

    @Override
    public final void selectTab(int i) {
        // Re-selecting the current tab does nothing. The tab only changes when the result fragment
        // exists.
        if (this.selectedTab != i) {
            ColoringPageListFragment coloringPageListFragment = this.coloringListFragment;
            if (coloringPageListFragment != null) {
                ArtworkListAdapter artworkListAdapter = coloringPageListFragment.adapter;
                if (artworkListAdapter != null) {
                    artworkListAdapter.clearItems();
                    this.coloringListFragment.adapter.notifyDataSetChanged();
                }
                // Tab 0 maps to the popular referrer and every other tab to newest. The referrer's
                // string form is what reaches the adapter.
                ClickCountController.Referrer searchColoringPopular = i == 0 ? ClickCountController.Referrer.SEARCH_COLORING_POPULAR : ClickCountController.Referrer.SEARCH_COLORING_NEWEST;
                ColoringPageAdapter coloringPageAdapter = coloringPageListFragment.coloringPageAdapter;
                if (coloringPageAdapter != null) {
                    coloringPageAdapter.setFilterText(searchColoringPopular.toString());
                }
                super.selectTab(i);
            }
        }
    }

    @Override
    public final boolean onSearchResult(int i, Object obj, Url url, ServerResponse response2) {
        PLog.LogCategory pLog$LogCategory = PLog.LogCategory.COMMON;
        String str = "com.talriren.pen.ui.search.m";
        PenLog.logDebug(str, pLog$LogCategory, "updateList()");
        ColoringPageListFragment coloringPageListFragment = this.coloringListFragment;
        // Returning false makes SearchResultListener set the status to IDLE.
        if (coloringPageListFragment != null) {
            coloringPageListFragment.onResponse2(i, obj, url, response2);
            return true;
        }
        PenLog.logDebug(str, pLog$LogCategory, "mListFragment is null");
        return false;
    }

    @Override
    public final void setStatus(SearchBaseFragment.Status status) {
        super.setStatus(status);
        // On HAS_RESULT the label becomes the query whatever the adapter's view type. This relies
        // on coloringListFragment having already been created.
        if (status == SearchBaseFragment.Status.HAS_RESULT) {
            ColoringPageListFragment coloringPageListFragment = this.coloringListFragment;
            String str = this.searchQuery;
            ColoringPageAdapter coloringPageAdapter = coloringPageListFragment.coloringPageAdapter;
            if (coloringPageAdapter != null) {
                switch (coloringPageAdapter.viewType) {
                    case 0:
                        coloringPageAdapter.label = str;
                        break;
                    default:
                        coloringPageAdapter.label = str;
                        break;
                }
            }
        }
    }
}
