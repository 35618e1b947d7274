package com.pridelor.libbase.statistics;

import android.app.Application;

import com.pridelor.data.DataSdk;

/**
 * Sends the events queued so far once the statistics may start.
 */
public class EventStatistics {

    public static void start(Application app) {
        DataSdk.flush();
    }
}
