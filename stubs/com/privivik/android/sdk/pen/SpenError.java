// Stands in for the pen SDK's SpenError: the last error code of the native side and the exception for it.
package com.privivik.android.sdk.pen;

import com.privivik.android.sdk.pen.document.SpenAlreadyClosedException;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

public class SpenError {
    public static final int E_OUT_OF_MEMORY = 2;
    public static final int E_INVALID_ARG = 7;
    public static final int E_INVALID_STATE = 8;
    public static final int E_ALREADY_CLOSED = 19;

    public static int getError() {
        return SpenNativeRuntime.lastError();
    }

    public static void ThrowUncheckedException(int error) {
        ThrowUncheckedException(error, "");
    }

    public static void ThrowUncheckedException(int error, String message) {
        String text = "E" + error + (message == null ? "" : message);
        switch (error) {
            case E_OUT_OF_MEMORY:
                throw new OutOfMemoryError(text);
            case E_INVALID_ARG:
                throw new IllegalArgumentException(text);
            case E_INVALID_STATE:
                throw new IllegalStateException(text);
            case E_ALREADY_CLOSED:
                throw new SpenAlreadyClosedException(text);
            default:
                throw new RuntimeException(text);
        }
    }
}
