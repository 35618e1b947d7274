// Stands in for the pen SDK's SpenAlreadyClosedException.
package com.privivik.android.sdk.pen.document;

public class SpenAlreadyClosedException extends IllegalStateException {
    public SpenAlreadyClosedException(String message) {
        super(message);
    }
}
