package com.talriren.pen.ui.artwork;

/**
 * Kinds of artwork change. DELETE_BLOCKED_ARTWORK is a separate value from a plain DELETE.
 */
public enum ArtworkResolver$Type {
    INSERT,
    DELETE,
    UPDATE,
    FLAG,
    DELETE_BLOCKED_ARTWORK
}
