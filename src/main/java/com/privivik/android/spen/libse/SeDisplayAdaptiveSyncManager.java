/*
 * Stubs the adaptive-sync call: enable is ignored and every call returns -2 without touching
 * display state.
 */
package com.privivik.android.spen.libse;

import com.privivik.android.spen.libinterface.DisplayAdaptiveSyncManagerInterface;

public class SeDisplayAdaptiveSyncManager implements DisplayAdaptiveSyncManagerInterface {
    @Override
    public int setAdaptiveSync(boolean enable) throws Exception {
        // adaptive sync is not supported here
        return -2;
    };
}
