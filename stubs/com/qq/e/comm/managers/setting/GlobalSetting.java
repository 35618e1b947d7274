// Stand-in for the Tencent GDT ad SDK: its global settings, kept as set.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static boolean collectAppInstallStatus = true;
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();
    private static int channel;
    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.putAll(info);
    }

    public static void setChannel(int value) {
        channel = value;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
