/*
 * Checked exception that carries only a message string and no cause.
 */
package com.privivik.android.sdk.pen.recogengine;

public class SpenIncorrectUsageException extends Exception {
    public SpenIncorrectUsageException(String str) {
        super(str);
    }
}
