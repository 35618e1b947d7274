package com.talriren.pen.controller.request;

/**
 * Data Types returned by server
 */
public enum Response$ResponseType {
    /**
     * Reordering these constants changes their ordinal() values and values() order.
     */
    JSON, XML
}
