/*
 * Search suggestion entry carrying a suggestion word, a highlighted form of it and a hit count,
 * exposed through ISearch as a SUGGESTION result. It is created directly from its three values or
 * rebuilt from a Parcel through ItemCreator code 24. The parcel order is hit count, highlight,
 * then word. Only the highlight can change after construction.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSuggestionItem implements ISearch {

    public static Parcelable.Creator<SearchSuggestionItem> CREATOR = new ItemCreator(24);
    private final int hitCount;
    private String mHighlightName;
    private final String suggestionWord;

    public SearchSuggestionItem(String suggestionWord, String highlightedName, int hitCount) {
        this.hitCount = hitCount;
        this.mHighlightName = highlightedName;
        this.suggestionWord = suggestionWord;
    }

    public SearchSuggestionItem(Parcel in) {
        hitCount = in.readInt();
        mHighlightName = in.readString();
        suggestionWord = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getCount() {
        // getCount always reports 0 here. The hit count is available through getHitCount instead.
        return 0;
    }

    @Override
    public String getHighlightedName() {
        return mHighlightName;
    }

    @Override
    public int getHitCount() {
        return hitCount;
    }

    @Override
    public String getId() {
        // Suggestions carry no id, so this always returns null.
        return null;
    }

    @Override
    public String getName() {
        // The name is the suggestion word itself, and toString returns the same value.
        return getSuggestionWord();
    }

    @Override
    public ISearch.Type getSearchType() {
        return ISearch.Type.SUGGESTION;
    }

    public String getSuggestionWord() {
        return suggestionWord;
    }

    public void setHighlightName(String highlightName) {
        this.mHighlightName = highlightName;
    }

    @Override
    public String toString() {
        return suggestionWord;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Order must match the Parcel constructor: int first, then the two strings.
        dest.writeInt(hitCount);
        dest.writeString(mHighlightName);
        dest.writeString(suggestionWord);
    }
}
