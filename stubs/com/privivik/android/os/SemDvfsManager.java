// Stands in for the device platform's SemDvfsManager: the host offers no frequency boosts.
package com.privivik.android.os;

import android.content.Context;

public class SemDvfsManager {
    public static SemDvfsManager createInstance(Context context, String name, int type) {
        return new SemDvfsManager();
    }

    public int getApproximateFrequency(int freq) {
        return 0;
    }

    public int[] getSupportedFrequency() {
        return null;
    }

    public void acquire() {
    }

    public void acquire(int timeout) {
    }

    public void release() {
    }

    public void setDvfsValue(int value) {
    }
}
