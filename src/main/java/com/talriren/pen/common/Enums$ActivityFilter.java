package com.talriren.pen.common;

public enum Enums$ActivityFilter {
    /**
     * ALL carries a null type, so callers reading type must handle null.
     */
    ALL(0, null),
    COMMENTS(1, "comments"),
    FAVORITE(2, "favorite"),
    REPOSTS(3, "reposts"),
    REMIXED(4, "remixed"),
    FRIENDS(5, "friends");
    
    public final int index;
    public final String type;

    private Enums$ActivityFilter(int index, String type) {
        this.index = index;
        this.type = type;
    }

    /**
     * Linear scan by index; an unmatched index returns null, not ALL.
     */
    public static Enums$ActivityFilter get(int index) {
        for (Enums$ActivityFilter filter : values()) {
            if (filter.index == index) return filter;
        }
        return null;
    }

}
