package com.talriren.pen.controller;

/**
 * Holds the error kinds of controller requests.
 */
public abstract class BaseController {

    /**
     * Error kinds for controller requests; the constants carry no extra data.
     */
    public enum Error
    {
        NETWORK_NOT_AVAILABLE,
        CONNECTION_NOT_AVAILABLE,
        INVALID_RESPONSE,
        REQUEST_NOT_SUPPORTED
    }
}
