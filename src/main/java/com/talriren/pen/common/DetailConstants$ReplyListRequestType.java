package com.talriren.pen.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DetailConstants$ReplyListRequestType {
    ADD,
    EDIT,
    MORE_BUTTON;

    /**
     * Built once from values(), so getEntries() returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(DetailConstants$ReplyListRequestType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
