package com.talriren.pen.common.tools;

/**
 * How an artwork came to be posted, and the palette swatch kinds picked from an image.
 */
public abstract class Utility {

    /**
     * Reordering these changes ordinal(), and renaming them changes name().
     */
    public enum ArtworkUploadType {
        ORIGINAL_ARTWORK,

        REMIX_ARTWORK,
        REPOST_ARTWORK,
        REPOST_REMIXED_ARTWORK
    }

    /**
     * Reordering these changes ordinal(), and renaming them changes name().
     */
    public enum CategoryColor {
        VIBRANT, VIBRANT_DARK, VIBRANT_LIGHT, MUTED, MUTED_DARK, MUTED_LIGHT
    }
}
