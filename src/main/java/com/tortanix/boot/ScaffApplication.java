package com.tortanix.boot;

import android.app.Application;
import android.content.Context;

import com.talriren.pen.internal.PenupApplication;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public class ScaffApplication extends PenupApplication {
    private final static String TAG = "ScaffApplication";
    static {
        // Loaded in the static block so the native methods are bound before attachBaseContext
        // calls scaffDex.
        System.loadLibrary("scafflib");
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super so the base context is already attached when the native code receives
        // it.
        scaffDex(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        scaffApplication(this);
    }

    @Override
    protected void initCommonSdk() {
        // fOnCreate runs before the parent's SDK setup.
        fOnCreate();
        super.initCommonSdk();
        PenLog.debugEnabled = true;

        ininDrawingSettings();
        PreferenceStores.accountPreferences.putString("key_guest_id", "17205222582587021");
    }

    private void ininDrawingSettings()
    {
        PreferenceStores.settingPreferences.putBoolean("key_gesture", true);
        PreferenceStores.settingPreferences.putBoolean("key_settings_smart_coloring", true);
    }

    private native void scaffApplication(Application application);

    private native void scaffDex(Context context);

}
