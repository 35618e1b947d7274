package com.pridelor.paylibrary.execeptions;

/**
 * Reported to the crash reporter for a pay event; the message is the event's step.
 */
public class QueryPayStatusException extends Exception {
    public QueryPayStatusException(String message) {
        super(message);
    }
}
