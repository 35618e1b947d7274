package com.pridelor.libbase.statistics;

import android.app.Application;

import com.pridelor.data.DataSdk;

/**
 * Sends this device's facts once the statistics may start.
 */
public class DeviceStatistics {

    public static void start(Application app) {
        DataSdk.reportDeviceInfo(app);
    }
}
