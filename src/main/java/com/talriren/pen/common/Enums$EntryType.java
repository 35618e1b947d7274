package com.talriren.pen.common;

/**
 * Declaration order sets ordinal() and values() order; reordering changes both.
 */
public enum Enums$EntryType {
    NORMAL,
    CHALLENGE,
    SPEN_ACTIVITY,
    OFFLINE,
    PROFILE
}
