package com.talriren.pen.common;

import com.privivik.pen.R;

/**
 * Each constant carries one R.string id, read through the public final field messageStringId; no
 * two constants share an id, so each maps to its own message.
 */
public enum Enums$MessageType {
    DEFAULT(R.string.sign_in_and_up_dialog_message_default),
    DRAWING(R.string.sign_in_and_up_dialog_message_drawing),
    COMMENT(R.string.sign_in_and_up_dialog_message_comment),
    FAVORITES(R.string.sign_in_and_up_dialog_message_favorites),
    REPOST(R.string.sign_in_and_up_dialog_message_repost),
    FOLLOW(R.string.sign_in_and_up_dialog_message_follow),
    ADD_LAYER(R.string.sign_in_message_for_add_layer),
    REFERENCE(R.string.sign_in_message_for_reference),
    TIMELAPSE(R.string.sign_in_message_for_timelapse),
    SIMPLE_MODE(R.string.sign_in_message_for_simple_mode);

    public final int messageStringId;

    Enums$MessageType(int messageStringId) {
        this.messageStringId = messageStringId;
    }
}
