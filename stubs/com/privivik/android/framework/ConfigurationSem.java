// Stands in for the maker's Configuration additions: this device has no desktop mode (0 = off).
package com.privivik.android.framework;

import android.content.res.Configuration;

public final class ConfigurationSem {
    private ConfigurationSem() {
    }

    public static int semDesktopModeEnabled(Configuration configuration) {
        return 0;
    }
}
