// Stands in for the pen SDK's SpenDisplay: the display the painting view is on.
package com.privivik.android.sdk.pen.view;

import android.content.Context;

public class SpenDisplay {
    public SpenDisplay(Context context) {
    }

    public void updateScreenOrientation(Context context) {
    }

    public void close() {
    }
}
