// Stands in for the pen SDK's SpenFbrDrawPad: never made, as the host has no front-buffer rendering.
package com.privivik.android.sdk.pen.engine.fbrDrawPad;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public class SpenFbrDrawPad extends SurfaceView {
    public static final int DefaultMode = 0;

    public SpenFbrDrawPad(Context context, View view, boolean isChromeOS, int mode) {
        super(context);
    }

    public long getHandle() {
        return 0;
    }

    public void close() {
    }
}
