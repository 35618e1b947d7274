// Stands in for the pen SDK's SpenResources: the stand-in engine draws from no SDK resources.
package com.privivik.android.sdk.pen.engine.resource;

import android.content.res.Resources;
import android.view.View;

public class SpenResources {
    public static void setResources(Resources resources) {
    }

    public static void registerResourceView(View view) {
    }

    public static void unregisterResourceView(View view) {
    }
}
