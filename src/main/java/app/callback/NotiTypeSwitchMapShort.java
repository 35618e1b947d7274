/*
 * Builds a second ordinal-to-case table for NotiManager.Type, covering 16 types with case numbers
 * 1 to 16. Its numbering differs from NotiTypeSwitchMapFull; for example, FANBOOK is 1 here and 4
 * there, so a switch must read the table it was written against.
 */
package app.callback;

import com.talriren.pen.internal.fcmpush.NotiManager;

public abstract class NotiTypeSwitchMapShort {
    public static final int[] $SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type;

    static {
        // Unlisted types, such as REMIX or the removal types, keep 0 and match no case.
        int[] mapping = new int[NotiManager.Type.values().length];
        try {
            mapping[NotiManager.Type.FANBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.COMMENT_V1_OLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.COMMENT_V1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.COMMENT_V2.ordinal()] = 4;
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
            // FAVORITE_COMMENT is 12 here but 24 in the full table.
            mapping[NotiManager.Type.FAVORITE_COMMENT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REPOST_OLD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.REPOST.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.FOLLOWER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NotiManager.Type.NEW_REMIX.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Each try block stands alone, so one missing constant does not stop the others from being
        // set.
        $SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type = mapping;
    }
}
