/*
 * An unchecked exception that is created either from a message or from a cause.
 */
package com.pridelor.libbase.exception;

public class RequestPermissionsException extends RuntimeException {

    public RequestPermissionsException(String message) {
        super(message);
    }

    public RequestPermissionsException(Throwable cause) {
        super(cause);
    }
}
