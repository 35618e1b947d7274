// Stands in for the pen SDK's SpenConfiguration.
package com.privivik.android.sdk.pen.view;

import android.content.Context;

public class SpenConfiguration {
    public SpenConfiguration(Context context) {
    }

    public void close() {
    }
}
