// Stands in for the device platform's SemDesktopModeState: desktop mode off.
package com.privivik.android.desktopmode;

public class SemDesktopModeState {
    public static final int DISABLED = 2;

    public int getEnabled() {
        return DISABLED;
    }

    public int getDisplayType() {
        return 0;
    }
}
