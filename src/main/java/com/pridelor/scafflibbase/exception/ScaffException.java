package com.pridelor.scafflibbase.exception;

/**
 * Reported when the start screen does not finish its flow in time.
 */
public class ScaffException extends Exception {
    public ScaffException(String message) {
        super(message);
    }
}
