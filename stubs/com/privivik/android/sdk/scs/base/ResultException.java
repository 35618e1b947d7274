// Stands in for the AI services SDK's ResultException: a failed request and its code.
package com.privivik.android.sdk.scs.base;

public class ResultException extends Exception {
    private final int mCode;

    public ResultException(int code) {
        this(code, "");
    }

    public ResultException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
