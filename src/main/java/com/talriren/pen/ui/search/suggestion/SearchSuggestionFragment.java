package com.talriren.pen.ui.search.suggestion;

import androidx.fragment.app.Fragment;

/**
 * Suggestion list shown inside SearchActivity; a chosen suggestion runs the search there.
 */
public class SearchSuggestionFragment extends Fragment implements SearchSuggestionCallback {
}
