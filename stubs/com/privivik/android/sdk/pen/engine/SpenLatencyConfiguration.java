// Stands in for the pen SDK's SpenLatencyConfiguration: the host has no front-buffer rendering or touch prediction.
package com.privivik.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import com.privivik.android.sdk.pen.engine.fbrDrawPad.SpenFbrDrawPad;
import com.privivik.android.sdk.pen.engine.fbrDrawPad.SpenFbrDrawPadProPainting;
import com.privivik.android.sdk.pen.view.SpenDisplay;

/**
 * Queries return fixed values and updates do nothing; getVisibleRects uses the view's screen
 * position and the display metrics, ignoring its display argument.
 */
public class SpenLatencyConfiguration {
    public SpenLatencyConfiguration(Context context) {
    }

    public int getSupportPrediction() {
        return 0;
    }

    public boolean isChromeOS() {
        return false;
    }

    public boolean isFrontBufferRenderingSupported() {
        return false;
    }

    public void updateHWInfo(SpenFbrDrawPad drawPad) {
    }

    public void updateHWInfo(SpenFbrDrawPadProPainting drawPad) {
    }

    /** The view's rect on screen, and the screen's. */
    public Pair<Rect, Rect> getVisibleRects(View view, SpenDisplay display) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect viewRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        android.util.DisplayMetrics m = view.getResources().getDisplayMetrics();
        return new Pair<>(viewRect, new Rect(0, 0, m.widthPixels, m.heightPixels));
    }

    public void close() {
    }
}
