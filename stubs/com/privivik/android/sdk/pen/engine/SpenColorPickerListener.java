// Stands in for the pen SDK's SpenColorPickerListener.
package com.privivik.android.sdk.pen.engine;

public interface SpenColorPickerListener {
    void onColorPicked(int color, int x, int y);
}
