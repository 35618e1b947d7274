/*
 * Abstract base whose constructor passes a null context, so it starts without a request sender.
 */
package com.talriren.pen.controller;

public abstract class AbstractRequestController extends BaseRequestController {
    public static final int DEFAULT_TYPE = 0;

    protected AbstractRequestController() {
        super(null);
    }
}
