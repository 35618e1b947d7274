package com.talriren.pen.ui.search.suggestion;

/**
 * Told by a suggestion row that one of its suggestions was chosen (HomeClickListener kind 9).
 */
public interface SearchSuggestionCallback {
}
