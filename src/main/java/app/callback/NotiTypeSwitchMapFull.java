/*
 * Builds a lookup table from NotiManager.Type ordinals to case numbers 1 to 25, one per listed
 * type. The table is filled once in the static initializer and read by index with a type's
 * ordinal(), so a switch can branch on the result. Each entry is guarded on its own, so a type
 * absent at runtime leaves its slot at 0 without stopping the others.
 */
package app.callback;

import com.talriren.pen.internal.fcmpush.NotiManager;

/**
 * Maps each NotiManager.Type ordinal to a case number for a switch. Types not listed keep 0, which
 * matches no case and falls to the default branch.
 */
public abstract class NotiTypeSwitchMapFull {
    /**
     * Indexed by ordinal(); for example, if COMMENT_V1 has ordinal 4, then index 4 holds 2.
     */
    public static final int[] $SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type;

    static {
        // Sized to the current number of constants, so every ordinal is a valid index.
        int[] mapping = new int[NotiManager.Type.values().length];
        // NoSuchFieldError is thrown if the enum has no such constant at runtime; catching it
        // skips only that entry.
        try {
            mapping[NotiManager.Type.COMMENT_V1_OLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.COMMENT_V1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.COMMENT_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FANBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MENTION_V1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MENTION_PAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MENTION_V2_OLD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MENTION_V2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MENTION_V3.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FAVORITE_V1_OLD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FAVORITE_V1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REPOST_OLD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REPOST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FOLLOWER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMIX_OLD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMIX.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.NEW_REMIX.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.MULTIPLE_NOTIFICATIONS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMOVED_ARTWORK_OLD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMOVED_ARTWORK.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.BLOCK_USER_IMAGE_OR_TEXT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMOVED_COMMENT_OLD.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REMOVED_COMMENT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FAVORITE_COMMENT.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.USER_AGREEMENT_REQUIRED.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // Assigned once, after all entries are set.
        $SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type = mapping;
    }
}
