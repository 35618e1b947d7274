package com.talriren.pen.controller;

/**
 * Error kinds for controller requests; the constants carry no extra data.
 */
public enum BaseController$Error
{
    NETWORK_NOT_AVAILABLE,
    CONNECTION_NOT_AVAILABLE,
    INVALID_RESPONSE,
    REQUEST_NOT_SUPPORTED
}
