/*
 * Callbacks reporting two eyedropper events: closing it and tapping its handler.
 */
package com.privivik.android.sdk.pen.setting;

public interface EyedropperLoggingListener {

    public void onEyedropperClosed();
    public void onEyedropperHandlerTapped();
}
