// Stand-in for the Countly statistics SDK the shell bundles under com.pridelor.count (analytics service): its configuration.
package com.pridelor.count.sdk;

import android.content.Context;

import java.util.Map;

public class StatisticsConfig {

    final Context context;
    final String appKey;
    final String serverUrl;
    private Map<String, String> metricOverride;
    boolean loggingEnabled;
    boolean crashReporting;
    boolean recordAllThreadsWithCrash;
    int eventQueueSizeToSend = 10;
    boolean httpPostForced;
    boolean viewTracking = true;
    String deviceId;

    public StatisticsConfig(Context context, String appKey, String serverUrl) {
        this.context = context;
        this.appKey = appKey;
        this.serverUrl = serverUrl;
    }

    public StatisticsConfig setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public StatisticsConfig setMetricOverride(Map<String, String> metrics) {
        metricOverride = metrics;
        return this;
    }

    public Map<String, String> getMetricOverride() {
        return metricOverride;
    }

    public StatisticsConfig enableCrashReporting() {
        crashReporting = true;
        return this;
    }

    public StatisticsConfig setRecordAllThreadsWithCrash() {
        recordAllThreadsWithCrash = true;
        return this;
    }

    public StatisticsConfig setEventQueueSizeToSend(int size) {
        eventQueueSizeToSend = size;
        return this;
    }

    public StatisticsConfig setHttpPostForced(boolean forced) {
        httpPostForced = forced;
        return this;
    }

    public StatisticsConfig setViewTracking(boolean enabled) {
        viewTracking = enabled;
        return this;
    }

    public StatisticsConfig setDeviceId(String id) {
        deviceId = id;
        return this;
    }
}
