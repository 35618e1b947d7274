/*
 * An unchecked exception that is created either from a message or from a cause.
 */
package com.pridelor.libbase.exception;

public class InstallComponentException extends RuntimeException {

    public InstallComponentException(String message) {
        super(message);
    }

    public InstallComponentException(Throwable cause) {
        super(cause);
    }
}
