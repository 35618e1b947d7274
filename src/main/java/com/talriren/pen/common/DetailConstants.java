package com.talriren.pen.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Why a reply list is requested.
 */
public abstract class DetailConstants {

    public enum ReplyListRequestType {
        ADD,
        EDIT,
        MORE_BUTTON;

        /**
         * Built once from values(), so getEntries() returns the same list on every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ReplyListRequestType.values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
