/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.pridelor.login.error;

public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }

    public LoginException(Throwable cause) {
        super(cause);
    }
}
