/*
 * Checked throwable that carries only a message string.
 */
package com.pridelor.data.exception;

public class UpdateChannelException extends Throwable {
    public UpdateChannelException(String message) {
        super(message);
    }
}
