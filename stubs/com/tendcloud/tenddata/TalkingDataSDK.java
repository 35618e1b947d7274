// Stand-in for TalkingData's analytics SDK (analytics service, not served): keeps its configuration and start state in memory.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {

    private static TalkingDataSDKConfig config = new TalkingDataSDKConfig();
    private static int disabledConfigurations;
    private static String appId;
    private static String channel;
    private static boolean started;

    public static void setConfig(TalkingDataSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void setConfigurationDisable(int flags) {
        disabledConfigurations |= flags;
    }

    public static void initSDK(Context context, String id, String channelId, String custom) {
        appId = id;
        channel = channelId;
    }

    public static void startA(Context context) {
        started = appId != null;
    }
}
