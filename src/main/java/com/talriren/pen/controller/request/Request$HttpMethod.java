package com.talriren.pen.controller.request;

/*  Declare each request method as GET, POST, PUT, etc.
 */
public enum Request$HttpMethod {
    /**
     * Declaration order fixes each constant's ordinal(); reordering changes ordinal() and
     * values().
     */
    POST, GET, PUT, DELETE
}
