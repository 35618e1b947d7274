// Stands in for the pen SDK's SpenReplayAnchorListener.
package com.privivik.android.sdk.pen.engine;

public interface SpenReplayAnchorListener {
    void onCaptureCompleted();
}
