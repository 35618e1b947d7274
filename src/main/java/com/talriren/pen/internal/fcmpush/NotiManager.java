package com.talriren.pen.internal.fcmpush;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.callback.NotiTypeLookup;

/**
 * Push notification types. PushNotificationManager (app.callback) builds and posts the notifications.
 */
public final class NotiManager {

    /**
     * Notification type codes. Declaration order does not follow code order and the codes have gaps,
     * so ordinal() never stands in for getValue(). For example, FANBOOK is the fourth entry but has
     * code 22.
     */
    public enum Type {
        COMMENT_V1_OLD              (1),
        COMMENT_V1                  (2),
        COMMENT_V2                  (3),
        FANBOOK                     (22),
        MENTION_V1                  (4),
        MENTION_V2_OLD              (5),
        MENTION_V2                  (6),
        MENTION_PAGE                (34),
        MENTION_V3                  (23),
        FAVORITE_V1_OLD             (7),
        FAVORITE_V1                 (8),
        REPOST_OLD                  (9),
        FAVORITE_COMMENT            (25),
        REPOST                      (10),
        FOLLOWER                    (11),
        REMIX_OLD                   (12),
        REMIX                       (13),
        NEW_REMIX                   (40),
        MULTIPLE_NOTIFICATIONS      (16),
        REMOVED_ARTWORK_OLD         (17),
        REMOVED_ARTWORK             (18),
        REMOVED_COMMENT_OLD         (19),
        REMOVED_COMMENT             (20),
        USER_AGREEMENT_REQUIRED     (37),
        BLOCK_USER_IMAGE_OR_TEXT    (39);

        private static final EnumEntries $ENTRIES;

        public static final NotiTypeLookup Companion;
        private final int value;

        Type(final int value) {
            this.value = value;
        }

        static {
            // Entries are snapshotted in declaration order, not code order.
            $ENTRIES = EnumEntriesKt.enumEntries(values());
            Companion = new NotiTypeLookup();
        }

        public static EnumEntries getEntries() {
            return Type.$ENTRIES;
        }

        /**
         * Returns the numeric code, for example 13 for REMIX and 40 for NEW_REMIX.
         */
        public final int getValue() {
            return this.value;
        }
    }
}
