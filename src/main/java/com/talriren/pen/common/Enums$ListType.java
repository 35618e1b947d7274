package com.talriren.pen.common;

/**
 * Declaration order sets ordinal() and values() order; reordering changes both.
 */
public enum Enums$ListType {
    NEWEST,
    POPULAR,
    BOOK
}
