/*
 * An unchecked exception built from either a message or a wrapped cause.
 */
package com.pridelor.libbase.exception;

public class GetOaidException extends RuntimeException {

    public GetOaidException(String message) {
        super(message);
    }

    public GetOaidException(Throwable cause) {
        super(cause);
    }
}
