// Stands in for the device platform's SemDesktopModeManager: the host is never in desktop mode.
package com.privivik.android.desktopmode;

public class SemDesktopModeManager {
    public SemDesktopModeState getDesktopModeState() {
        return new SemDesktopModeState();
    }
}
