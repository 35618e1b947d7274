/*
 * Builds a lookup table once, during class initialization, indexed by the ordinal of each
 * IActivity.Type. Each listed type gets a fixed case number from 1 to 17.
 */
package com.talriren.pen.ui.notification;

import com.talriren.pen.model.IActivity;

/**
 * Maps IActivity.Type ordinals to the row cases of ActivityNotificationAdapter. Types without a
 * row of their own map to 0.
 */
public abstract class NotificationTypeSwitchMap {
    public static final int[] activityTypeMap;

    static {
        // Sized from values(), so every ordinal is in range. Java zero-fills new int arrays, which
        // is why unlisted types read 0.
        int[] map = new int[IActivity.Type.values().length];
        // Example: reading the slot at COMMENT's ordinal gives 1, and a type missing from this
        // list gives 0.
        map[IActivity.Type.COMMENT.ordinal()] = 1;
        map[IActivity.Type.COMMENT_ON_MYCOMMENT.ordinal()] = 2;
        map[IActivity.Type.FAVORITE.ordinal()] = 3;
        map[IActivity.Type.MENTION_COMMENT.ordinal()] = 4;
        map[IActivity.Type.MENTION_COLORING_PAGE_COMMENT.ordinal()] = 5;
        map[IActivity.Type.MENTION_LIVEDRAWING_PAGE_COMMENT.ordinal()] = 6;
        map[IActivity.Type.MENTION_ARTWORK.ordinal()] = 7;
        map[IActivity.Type.REPOST.ordinal()] = 8;
        map[IActivity.Type.FOLLOW.ordinal()] = 9;
        map[IActivity.Type.REMIX.ordinal()] = 10;
        map[IActivity.Type.NEW_REMIX.ordinal()] = 11;
        map[IActivity.Type.REMOVE_ARTWORK.ordinal()] = 12;
        map[IActivity.Type.REMOVE_COMMENT.ordinal()] = 13;
        map[IActivity.Type.FANBOOK.ordinal()] = 14;
        map[IActivity.Type.FANBOOK_MENTION.ordinal()] = 15;
        map[IActivity.Type.FAVORITE_COMMENT.ordinal()] = 16;
        map[IActivity.Type.PROFILEBLOCK.ordinal()] = 17;
        activityTypeMap = map;
    }
}
