/*
 * Callback that the mention length filter calls when input exceeds the maximum.
 */
package com.talriren.pen.winset;

public interface WinsetLimitExceedListener {
    void onLimitExceeded();
}
