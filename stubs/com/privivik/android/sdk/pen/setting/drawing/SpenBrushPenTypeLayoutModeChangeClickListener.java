// Stands in for the pen SDK's SpenBrushPenTypeLayoutModeChangeClickListener: tells the listener the pen layout's view mode.
package com.privivik.android.sdk.pen.setting.drawing;

public class SpenBrushPenTypeLayoutModeChangeClickListener {
    public static void notifyModeChange(SpenBrushPenTypeLayout.OnModeChangeListener listener, SpenBrushPenTypeLayout layout) {
        listener.onModeChanged(layout.getViewMode());
    }
}
