package com.pridelor.paylibrary.execeptions;

/**
 * Reported to the crash reporter for a pay event; the message is the event's step.
 */
public class PayCancelException extends Exception {
    public PayCancelException(String message) {
        super(message);
    }
}
