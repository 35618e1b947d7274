// Stands in for the pen SDK's SpenLayeredPaintingReplayListener.
package com.privivik.android.sdk.pen.engine;

public interface SpenLayeredPaintingReplayListener {
    void onCompleted();

    void onProgressChanged(int progress, int total, int itemId, int layerId);
}
