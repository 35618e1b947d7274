// Stands in for the pen SDK's SpenDrawLoopInterface: the loop that shows what the engine draws.
package com.privivik.android.sdk.pen.engine.drawLoop;

public interface SpenDrawLoopInterface {
    long getMsgQueueHandle();

    int getRendererType();

    void setScreenSize(int width, int height);
}
