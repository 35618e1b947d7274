// Stands in for the pen SDK's Spen: the SDK needs no setting up on the host, which has no pen.
package com.privivik.android.sdk.pen;

import android.content.Context;

public class Spen {
    public void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
