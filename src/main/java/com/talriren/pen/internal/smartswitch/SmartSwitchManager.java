package com.talriren.pen.internal.smartswitch;

import com.google.gson.Gson;

import app.prefs.PreferenceStores;

/**
 * Holds the session of the running backup or restore request. The receiver and the task may run
 * in a process started anew, so the session falls back to the copy the data keeps in preferences.
 */
public final class SmartSwitchManager {
    public static volatile SmartSwitchManager instance;
    public SmartSwitchManager$SmartSwitchData smartSwitchData;

    public SmartSwitchManager(int kind) {
    }

    public static SmartSwitchManager getInstance() {
        synchronized (SmartSwitchManager.class) {
            if (instance == null) {
                instance = new SmartSwitchManager(0);
            }
            return instance;
        }
    }

    public static SmartSwitchManager$SmartSwitchData getSessionData() {
        SmartSwitchManager manager = getInstance();
        if (manager.smartSwitchData == null) {
            manager.smartSwitchData = new Gson().fromJson(
                    PreferenceStores.smartSwitch.getString("KEY_SMART_SWITCH_DATA", null),
                    SmartSwitchManager$SmartSwitchData.class);
        }
        return manager.smartSwitchData;
    }
}
