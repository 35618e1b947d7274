package com.talriren.pen.common.tools;

/**
 * Reordering these changes ordinal(), and renaming them changes name().
 */
public enum Utility$ArtworkUploadType {
    ORIGINAL_ARTWORK,

    REMIX_ARTWORK,
    REPOST_ARTWORK,
    REPOST_REMIXED_ARTWORK
}
