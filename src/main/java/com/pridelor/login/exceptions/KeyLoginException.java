package com.pridelor.login.exceptions;

/**
 * Reported when a one-tap login fails.
 */
public class KeyLoginException extends Exception {
    public KeyLoginException(String message) {
        super(message);
    }
}
