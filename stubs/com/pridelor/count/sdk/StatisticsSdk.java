// Stand-in for the Countly statistics SDK the shell bundles under com.pridelor.count (analytics service): sessions and views are recorded in memory.
package com.pridelor.count.sdk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsSdk {

    private static final StatisticsSdk INSTANCE = new StatisticsSdk();

    private final List<String> records = Collections.synchronizedList(new ArrayList<>());
    private Application application;
    private StatisticsConfig config;
    private boolean enabled;
    private int activeActivities;

    public static StatisticsSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public void init(StatisticsConfig statisticsConfig) {
        config = statisticsConfig;
    }

    public StatisticsConfig getConfig() {
        return config;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onActivityResume(Activity activity) {
        if (enabled && config != null) {
            if (activeActivities++ == 0) {
                records.add("session:begin");
            }
            records.add("view:" + activity.getClass().getSimpleName());
        }
    }

    public void onActivityPause() {
        if (enabled && config != null && activeActivities > 0 && --activeActivities == 0) {
            records.add("session:end");
        }
    }
}
