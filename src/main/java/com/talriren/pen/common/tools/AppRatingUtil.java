package com.talriren.pen.common.tools;

/**
 * The user actions counted toward asking for an app rating.
 */
public abstract class AppRatingUtil {

    /**
     * Reordering these changes ordinal(), and renaming them changes name().
     */
    public enum ActionType {
        START_COLORING,
        START_DRAWING,
        POST_ARTWORK,

        COMMENTS,
        FAVORITES,
        REPOSTS
    }
}
