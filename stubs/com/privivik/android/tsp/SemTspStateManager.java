// Stands in for the device platform's SemTspStateManager: the host's touch panel has no palm setting.
package com.privivik.android.tsp;

import android.view.View;

public class SemTspStateManager {
    public static void setSensitivePalmRecognitionEnabled(View view, boolean enabled) {
    }
}
