package com.pridelor.adlibrary.exception;

/**
 * Reported when the default ad-id config in assets is missing or malformed.
 */
public class DefaultAdvidException extends Exception {
    public DefaultAdvidException(String message) {
        super(message);
    }
}
