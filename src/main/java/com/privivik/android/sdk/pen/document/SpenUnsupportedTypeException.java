package com.privivik.android.sdk.pen.document;

/**
 * This exception occurs when a file does not correspond to the expected document format.
 */

public class SpenUnsupportedTypeException extends Exception {
    /**
     * Fixed ID so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -3961181144837198773L;
    
    public SpenUnsupportedTypeException(String message) {
        super(message);
    }

}
