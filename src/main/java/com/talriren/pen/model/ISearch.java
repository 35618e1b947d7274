package com.talriren.pen.model;

import android.os.Parcelable;

/**
 * This interface represents a word item that is highlighted when its name property is changed by user input
 */

public interface ISearch extends Parcelable {
    /**
     * Kind of search result returned by getSearchType. The other getters describe the result's
     * name, highlighting and hit count.
     */
    public enum Type {
        TAG,
        ARTIST,
        SUGGESTION    }

    /**
     * @return Unique identifier of this item
     */
    String getId();

    /**
     * @return Current name that is highlighted with current user input text highlighted
     */
    String getHighlightedName();

    /**
     * @return Current name of this item
     */
    String getName();

    /**
     * @return The count of hits regarding this item
     */
    int getHitCount();

    /**
     * @return The type of this item referring to {@link ISearch.Type}
     */
    Type getSearchType();

    /**
     * @return The count of {@link ISearch.Type} related with this item
     */
    int getCount();


}
