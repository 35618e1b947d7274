/*
 * Unchecked exception that only wraps a given cause, with a fixed serialVersionUID for
 * serialization.
 */
package com.talriren.pen.account.auth;

public class SamsungAccountNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1;

    public SamsungAccountNotFoundException(Throwable cause) {
        super(cause);
    }
}
