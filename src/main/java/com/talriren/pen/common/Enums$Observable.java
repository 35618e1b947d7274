package com.talriren.pen.common;

/**
 * Declaration order sets ordinal() and values() order; reordering changes both.
 */
public enum Enums$Observable {
    ARTWORK,
    ARTIST,
    COLLECTION,
    TAG,
    SETTING,
    BLOCK,
    SUSPEND,
    COLORINGPAGE,
    LIVEDRAWING,
    DRAFT,
    ACCOUNT,
    ARTIST_COUNT
}
