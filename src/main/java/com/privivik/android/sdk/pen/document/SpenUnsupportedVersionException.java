package com.privivik.android.sdk.pen.document;

/**
 * This exception occurs when the version of a document file is not supported.
 */
public class SpenUnsupportedVersionException extends Exception {
    /**
     * Fixed ID so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -572740624191422843L;
    
    public SpenUnsupportedVersionException(String message) {
        super(message);
    }

}
