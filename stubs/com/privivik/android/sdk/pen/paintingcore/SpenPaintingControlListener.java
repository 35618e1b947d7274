// Stands in for the pen SDK's SpenPaintingControlListener.
package com.privivik.android.sdk.pen.paintingcore;

public abstract class SpenPaintingControlListener {
    public abstract void onRotateChanged(SpenPaintingControlInfo info);
}
