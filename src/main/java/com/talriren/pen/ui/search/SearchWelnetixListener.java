/*
 * Answers Welnetix interim-state callbacks for the search screen. It reports the screen as
 * "Search" when states are requested, does nothing for cancelled rules, and returns false for
 * parameter fillings. A "CategoryDetail" state goes to the category fragment of the initial search
 * screen. A "SearchResult" state reads a keyword from its first parameter, puts it in the search
 * field, makes sure a result container holds the state, and runs the search. Other state ids are
 * not handled.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.ParamFilling;
import com.privivik.android.sdk.welnetix.data.Parameter;
import com.privivik.android.sdk.welnetix.data.ScreenStateInfo;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;
import app.gartetix.NlgRequester;
import category.CategoryWelnetixStateHandler;
import category.CategoryFragment;
import category.CategoryReadinessChecker;

import java.util.List;

import androidx.fragment.app.FragmentManager;

/**
 * Handles Welnetix interim states in SearchActivity
 */
public final class SearchWelnetixListener implements WelnetixApi.InterimStateListener {

    public final SearchActivity activity;

    public SearchWelnetixListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRuleCanceled(String ruleName) {
    }

    @Override
    public final boolean onParamFillingReceived(ParamFilling paramFilling) {
        PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onParamFillingReceived");
        return false;
    }

    @Override
    public final ScreenStateInfo onScreenStatesRequested() {
        PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onScreenStatesRequested");

        // Reports this screen to Welnetix as "Search".
        return new ScreenStateInfo("Search");
    }

    @Override
    public final void onStateReceived(State state) {
        SearchActivity activity = this.activity;

        String stateId = state.getStateId();
        PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onStateReceived : " + stateId);
        switch(stateId) {
            case "CategoryDetail": {
                // If the initial fragment is not found under its tag, the state is dropped.
                SearchInitialFragment initialFragment = (SearchInitialFragment) activity.fragmentManager.findFragmentByTag("search_initial_fragment");
                if (initialFragment != null) {
                    CategoryFragment categoryFragment = initialFragment.categoryFragment;
                    PenLog.logDebug("f3.e", PLog.LogCategory.COMMON, "setPendingStateHandler");
                    CategoryReadinessChecker readinessChecker = new CategoryReadinessChecker(categoryFragment);
                    // The handler is built from the state and a readiness checker for the same
                    // fragment, stored on that fragment, and then asked at once to apply the state
                    // through tryHandlePending.
                    categoryFragment.pendingStateHandler = new CategoryWelnetixStateHandler(categoryFragment, state, readinessChecker);
                    categoryFragment.pendingStateHandler.tryHandlePending();
                }
                break;
            }
            case "SearchResult": {
                // Only a first parameter named KeywordSearch with a non-null slot value sets the
                // query. Example: first parameter KeywordSearch with value "cat" gives query
                // "cat"; the same parameter in second place is ignored.
                String query = "";
                List<Parameter> parameters = state.getParameters();
                if (parameters != null && !parameters.isEmpty()){
                    Parameter parameter = parameters.get(0);
                    if (parameter != null) {
                        String name = parameter.getParameterName();
                        String slotValue = parameter.getSlotValue();
                        if ("KeywordSearch".equals(name) && slotValue != null) {
                            query = slotValue;
                        }
                    }
                }

                // An empty query, including an empty slot value, skips the search; a response
                // string is requested through NlgRequester and STATE_SUCCESS is sent instead.
                if (!"".equals(query)) {
                    PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onStateReceived - Search Text : " + query);
                    activity.binding.searchView.a.setText(query);
                    if (activity.searchResultFragment == null) {
                        PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onStateReceived - Create SearchTabsFragment and set arguments");
                        // On first arrival a new container is added to search_main, carrying the
                        // state in its arguments under the same key that the tabs pager adapter
                        // reads from its tabs fragment's arguments.
                        activity.searchResultFragment = new SearchResultContainerFragment();

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SEARCH_TAB_FRAGMENT_BUNDLE_WELNETIX_STATE", state);
                        activity.searchResultFragment.setArguments(bundle);

                        FragmentManager fragmentManager = activity.fragmentManager;
                        vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
                        transaction.f(R.id.search_main, activity.searchResultFragment, "search_result_fragment");
                        transaction.h();
                    } else {
                        PenLog.logDebug("com.talriren.pen.ui.search.SearchActivity", PLog.LogCategory.COMMON, "onStateReceived - Set arguments");
                        // When a container already exists, the state goes straight to its tabs
                        // fragment, or is dropped if that fragment is still null.
                        SearchTabsFragment tabsFragment = activity.searchResultFragment.tabsFragment;
                        if (tabsFragment != null){
                            tabsFragment.applyPendingState(state);
                        }
                    }
                    // The search runs in both container branches, after the query text has been
                    // set.
                    activity.searchFromInput(query, false);
                } else {
                    NlgRequester.requestNlg(R.string.PENUP_20_1);
                    activity.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_SUCCESS);
                }
                break;
            }
        }
    }
}
