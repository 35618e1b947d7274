package com.talriren.pen.internal.sns;

/**
 * Base of the per-service sign-in controllers: a holds the SnsState, b the SnsCallback told of
 * state changes, c the SnsLoginCallback told of the signed-in account. d() signs out.
 */
public abstract class SnsController {
    public Object a = SnsState.SNS_STATE_NONE;
    public Object b;
    public Object c;

    public abstract void d();

    /**
     * SNS_ERROR_NONE is the no-error value; the others name failure kinds.
     */
    public enum SnsError {
        SNS_ERROR_NONE,
        SNS_ERROR_CHANGE_PASSWD,
        SNS_ERROR_INVALID_EMAIL,
        SNS_ERROR_TOKEN_EXPIRED,
        SNS_ERROR_UNKNOWN
    }

    /**
     * Reordering these constants changes their ordinal() and compareTo order.
     */
    public enum SnsState {
        SNS_STATE_NONE,
        SNS_STATE_OPENING,
        SNS_STATE_OPENED,
        SNS_STATE_CLOSED,
        SNS_STATE_OPEN_FAILED
    }
}
