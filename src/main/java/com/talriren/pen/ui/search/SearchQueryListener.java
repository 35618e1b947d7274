package com.talriren.pen.ui.search;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import callback.ConfirmationListener;

/**
 * Listener of the search screens, told apart by target: for SearchActivity it follows the query
 * text and asks for suggestions; for SearchHistoryFragment it owns the history rows and answers
 * the clear-history dialog.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener, ConfirmationListener {
    public final Object target;

    public SearchQueryListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return ((SearchActivity) target).searchFromInput(query, true);
    }

    /**
     * Each change of a non-blank query asks for suggestions, unless the suggestion model was not
     * made.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        SearchActivity activity = (SearchActivity) target;
        if (activity.suggestionViewModel != null && !TextUtils.isEmpty(newText) && !newText.trim().isEmpty()) {
            activity.suggestionViewModel.query(newText.trim());
        }
        return false;
    }

    /** The clear-history dialog was confirmed. */
    @Override
    public void onConfirm() {
        ((SearchHistoryFragment) target).clearHistory();
    }

    @Override
    public void onCancel() {
    }
}
