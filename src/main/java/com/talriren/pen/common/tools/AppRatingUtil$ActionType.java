package com.talriren.pen.common.tools;

/**
 * Reordering these changes ordinal(), and renaming them changes name().
 */
public enum AppRatingUtil$ActionType {
    START_COLORING,
    START_DRAWING,
    POST_ARTWORK,

    COMMENTS,
    FAVORITES,
    REPOSTS
}
