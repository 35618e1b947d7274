package com.talriren.pen.ui.artwork;

/**
 * Holds the kinds of artwork change that ArtworkListMerger applies to a list.
 */
public final class ArtworkResolver {

    /**
     * Kinds of artwork change. DELETE_BLOCKED_ARTWORK is a separate value from a plain DELETE.
     */
    public enum Type {
        INSERT,
        DELETE,
        UPDATE,
        FLAG,
        DELETE_BLOCKED_ARTWORK
    }
}
