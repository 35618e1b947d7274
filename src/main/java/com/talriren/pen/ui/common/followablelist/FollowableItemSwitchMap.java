/*
 * Maps each FollowableItem.Type ordinal to a case number for switch statements: ARTIST to 1, TAG
 * to 2. Any other type stays 0, and a constant missing at run time is skipped.
 */
package com.talriren.pen.ui.common.followablelist;

import com.talriren.pen.model.FollowableItem;

public abstract class FollowableItemSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$model$FollowableItem$Type;

    static {
        int[] ordinals = new int[FollowableItem.Type.values().length];
        try {
            ordinals[FollowableItem.Type.ARTIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FollowableItem.Type.TAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$paint$pen$model$FollowableItem$Type = ordinals;
    }
}
