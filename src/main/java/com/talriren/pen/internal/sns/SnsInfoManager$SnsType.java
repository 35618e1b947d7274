package com.talriren.pen.internal.sns;

/**
 * Reordering these constants changes their ordinal() and compareTo order.
 */
public enum SnsInfoManager$SnsType {
    FACEBOOK,
    TWITTER,
    GOOGLE
}
