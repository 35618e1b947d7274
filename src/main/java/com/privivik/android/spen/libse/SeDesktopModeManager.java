/*
 * Reports desktop mode by reading the context's current resource Configuration on each call, so
 * the answer follows configuration changes instead of a cached value.
 */
package com.privivik.android.spen.libse;

import android.content.Context;
import android.content.res.Configuration;

import com.privivik.android.framework.ConfigurationSem;
import com.privivik.android.spen.libinterface.DesktopModeManagerInterface;

public class SeDesktopModeManager implements DesktopModeManagerInterface {

    Context mContext;

    public SeDesktopModeManager(Context context) {
        mContext = context;
    }

    @Override
    public boolean isDesktopMode() throws Exception {
        Configuration config = mContext.getResources().getConfiguration();
        // Only a flag of exactly 1 counts as enabled; any other value, such as 0, returns false.
        if ((ConfigurationSem.semDesktopModeEnabled(config) == 1) == true) {
            return true;
        }
        return false;
    };
}
