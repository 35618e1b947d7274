// Stands in for the maker's ActivityOptions additions: this device has no pop-over windows, so the options stay as they are.
package com.privivik.android.framework;

import android.app.ActivityOptions;
import android.graphics.Point;

public final class ActivityOptionsSem {
    private ActivityOptionsSem() {
    }

    public static void semSetPopOverOptions(ActivityOptions options, int[] widths, int[] heights, Point[] margins, int[] positions) {
    }
}
