// Stands in for the device platform's SemMultiWindowManager: no split or pop-up window mode on the host.
package com.privivik.android.app;

public class SemMultiWindowManager {
    public int getMode() {
        return 0;
    }
}
