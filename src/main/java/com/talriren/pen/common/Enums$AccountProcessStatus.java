package com.talriren.pen.common;

/**
 * Declaration order sets ordinal() and values() order; reordering changes both.
 */
public enum Enums$AccountProcessStatus {
    SUCCESS,
    FAIL,
    GOOGLE_SDK_ERROR
}
