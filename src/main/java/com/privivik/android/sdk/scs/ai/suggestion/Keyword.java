/*
 * Holds a query string with its tag type. Both are fixed at construction and only read back
 * through getters, and nulls are kept as given.
 */
package com.privivik.android.sdk.scs.ai.suggestion;

public class Keyword {
    private String queryString;
    private String tagType;

    public Keyword(String queryString, String tagType) {
        this.queryString = queryString;
        this.tagType = tagType;
    }

    public String getQueryString() {
        return this.queryString;
    }

    public String getTagType() {
        return this.tagType;
    }
}
