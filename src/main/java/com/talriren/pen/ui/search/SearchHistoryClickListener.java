/*
 * Handles taps on a search-history row: action 0 repeats the search, and any other action deletes
 * the keyword. Both paths read the keyword from the adapter's current list at the stored position
 * and reach SearchHistoryFragment through the adapter's SearchQueryListener target. Deleting
 * reloads the JSON list from the searchHistory store, removes the keyword, writes the list back,
 * hides the section when nothing remains, and gives the fragment's adapter the new list.
 */
package com.talriren.pen.ui.search;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.prefs.NetworkUtils;
import app.prefs.PreferenceStores;

import androidx.fragment.app.Fragment;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final SearchHistoryAdapter adapter;
    public final int position;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        SearchHistoryAdapter adapter = this.adapter;
        switch (action) {
            case 0:
                String itemText = (String) adapter.history.get(position);
                Fragment fragment = (SearchHistoryFragment) adapter.owner.target;
                // A tap that arrives while the fragment has no activity is ignored.
                if (fragment.getActivity() != null) {
                    SearchActivity activity = (SearchActivity) fragment.getActivity();
                    boolean isSearching = activity.showRecentSearches;
                    // Offline, the search field stays unchanged and only the network error toast
                    // appears.
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast();
                    } else {
                        activity.binding.searchView.a.setText(itemText);
                        activity.performSearch(itemText, false, isSearching);
                    }
                }
                return;
            default:
                String itemText2 = (String) adapter.history.get(position);
                SearchQueryListener owner = adapter.owner;
                SearchHistoryFragment fragment2 = (SearchHistoryFragment) owner.target;
                // Works on the persisted list, not adapter.history; with no stored JSON it starts
                // from an empty list.
                String json = PreferenceStores.searchHistory.getString("key_search_history", null);
                ArrayList history = new ArrayList();
                if (json != null) {
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    history = new Gson().fromJson(json, type);
                }

                if (history != null) {
                    // remove(Object) drops only the first equal entry, so a keyword stored twice
                    // leaves one copy.
                    history.remove(itemText2);
                    PreferenceStores.searchHistory.putString("key_search_history", new Gson().toJson(history));
                    if (history.isEmpty()) {
						int DEFAULT_VALUE2 = SearchHistoryFragment.DEFAULT_VALUE;
                        fragment2.updateVisibility(false);
                    }
                    // Every row is rebound, so listener positions match the shortened list.
                    SearchHistoryAdapter adapter2 = fragment2.adapter;
                    adapter2.history = history;
                    adapter2.notifyDataSetChanged();
                }
                return;
        }
    }
}
