/*
 * Checked exception with an optional message; adds no fields or behavior.
 */
package com.pridelor.login.error;

public class AuthException extends Exception {
    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }
}
