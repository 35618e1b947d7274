/*
 * Fills the search field's suggestion dropdown each time a new suggestion list is observed, and
 * passes popup menu clicks on to the activity's option handling.
 */
package com.talriren.pen.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;

import java.util.List;

import androidx.appcompat.widget.PopupMenu;
import vellalor.lifecycle.LiveDataObserver;

/**
 * Observes the search suggestion list and handles clicks in the search popup menu.
 */
public final class SearchSuggestionObserver implements LiveDataObserver, PopupMenu.OnMenuItemClickListener {

    public final SearchActivity activity;

    public SearchSuggestionObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object t) {
        // A null list or an empty query leaves the dropdown as it is; otherwise the adapter is
        // created on first use, or cleared and refilled, so only the latest list shows.
        List<String> list = (List) t;
        if (list != null) {
            Editable text = activity.binding.searchView.a.getText();
            if (!TextUtils.isEmpty(text)) {
                SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) activity.binding.searchView.a.getAdapter();
                if (adapter == null) {
                    adapter = new SearchSuggestionAdapter(activity, activity);
                    activity.binding.searchView.a.setAdapter(adapter);
                } else {
                    adapter.clear();
                }
                adapter.addAll(list);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The activity's onOptionsItemSelected handles the item, and its result is returned
        // unchanged.
        return activity.onOptionsItemSelected(item);
    }
}
