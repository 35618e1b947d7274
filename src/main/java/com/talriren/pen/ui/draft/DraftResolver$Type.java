/*
 * Kinds of draft change passed to DraftListResolver, with a cached Kotlin entries list.
 */
package com.talriren.pen.ui.draft;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DraftResolver$Type {
    INSERT,
    DELETE,
    UPDATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
