/*
 * Checked exception wrapping either a message or an underlying cause, nothing more.
 */
package com.pridelor.login.error;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
