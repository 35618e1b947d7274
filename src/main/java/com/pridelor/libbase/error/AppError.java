/*
 * An unchecked exception built from either a message or a cause.
 */
package com.pridelor.libbase.error;

public class AppError extends RuntimeException {

    public AppError(String message) {
        super(message);
    }

    public AppError(Throwable cause) {
        super(cause);
    }
}
