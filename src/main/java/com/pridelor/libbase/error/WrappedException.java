/*
 * An unchecked exception built from either a message or a wrapped cause.
 */
package com.pridelor.libbase.error;

public class WrappedException extends RuntimeException {

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
