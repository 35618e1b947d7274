package com.talriren.pen.ui.search.suggestion;

/**
 * One suggestion row; callback is told when the row is chosen.
 */
public final class SearchSuggestionHolder {
    public SearchSuggestionCallback callback;
}
