/*
 * One shared instance reads and writes booleans in the private "pridelor_prefs" file of the
 * running application.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridelor.libbase.BaseApplication;

/**
 * The shell's SharedPreferences, the fallback store beside MMKV.
 */
public class PreferenceUtils {

    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched from BaseApplication on each call, so the application object must exist before any
     * access.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getApp().getSharedPreferences("pridelor_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, yet a following getBoolean already sees the new
        // value.
        prefs().edit().putBoolean(key, value).apply();
    }
}
