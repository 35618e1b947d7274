package com.talriren.pen.internal.sns;

public final class SnsInfoManager {

    /**
     * Reordering these constants changes their ordinal() and compareTo order.
     */
    public enum SnsType {
        FACEBOOK,
        TWITTER,
        GOOGLE
    }
}
