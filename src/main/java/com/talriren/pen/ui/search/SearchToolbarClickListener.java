/*
 * One click listener class serves several SearchActivity toolbar buttons, and the actionId fixed
 * at construction picks the action. 0 goes back. 1 builds and shows the search popup menu, with
 * SearchSuggestionObserver handling item clicks. Any other value restarts the search when the
 * network is connected.
 */
package com.talriren.pen.ui.search;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.privivik.pen.R;
import app.prefs.NetworkUtils;

import vellalor.appcompat.widget.v2_2;

/**
 * Handles clicks for SearchActivity search toolbar
 */
public final class SearchToolbarClickListener implements View.OnClickListener {

    public final int actionId;
    public final SearchActivity activity;

    public SearchToolbarClickListener(SearchActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: // Back button
                activity.onBackPressed();
                break;

            case 1: // Menu button: shows the search popup menu
                // A new popup is built on each click and stored on the activity, replacing any
                // earlier one.
                activity.searchView = new v2_2(activity, v);
                activity.searchView.a().inflate(R.menu.search_menu, activity.searchView.b);
                v2_2 searchView = activity.searchView;
                searchView.e = new SearchSuggestionObserver(activity);
                searchView.b();
                break;

            default: // Restarts the search and moves accessibility focus to the query field
                // Offline, only the network error toast is shown and the search is not reset.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                } else {
                    activity.resetSearchFragment();
                    // After the reset, accessibility focus moves to the query text and the edit
                    // frame sends a selected event.
                    activity.binding.searchView.findViewById(com.pridelor.data.R.id.search_src_text).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    activity.binding.searchView.findViewById(com.pridelor.data.R.id.search_edit_frame).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                }
                break;
        }
    }
}
