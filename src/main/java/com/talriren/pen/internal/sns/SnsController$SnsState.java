package com.talriren.pen.internal.sns;

/**
 * Reordering these constants changes their ordinal() and compareTo order.
 */
public enum SnsController$SnsState {
    SNS_STATE_NONE,
    SNS_STATE_OPENING,
    SNS_STATE_OPENED,
    SNS_STATE_CLOSED,
    SNS_STATE_OPEN_FAILED
}
