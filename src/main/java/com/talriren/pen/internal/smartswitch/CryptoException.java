/*
 * Checked exception, built either with a message and cause or with neither.
 */
package com.talriren.pen.internal.smartswitch;

public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoException() {
    }
}
