// Stand-in for RxEasyHttp (not served): a failed request: a transport error or a result the server refused.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    /** Code for a failure below the server's answer: no connection, timeout, unreadable body. */
    public static final int UNKNOWN = 1000;

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
