package com.talriren.pen.internal.sns;

/**
 * SNS_ERROR_NONE is the no-error value; the others name failure kinds.
 */
public enum SnsController$SnsError {
    SNS_ERROR_NONE,
    SNS_ERROR_CHANGE_PASSWD,
    SNS_ERROR_INVALID_EMAIL,
    SNS_ERROR_TOKEN_EXPIRED,
    SNS_ERROR_UNKNOWN
}
