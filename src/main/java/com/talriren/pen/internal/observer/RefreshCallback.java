/*
 * Outcome of an item refresh: onFailed after a request error, and onUnchanged after a response or
 * when no refresh was needed.
 */
package com.talriren.pen.internal.observer;

public interface RefreshCallback {
    void onFailed();

    void onUnchanged();
}
