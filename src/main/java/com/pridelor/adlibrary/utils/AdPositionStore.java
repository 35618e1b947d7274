/*
 * Keeps ad state in one private SharedPreferences file, ad_position, reached through the
 * application context so any context works. Writes use apply, so they reach disk asynchronously
 * but are visible to reads right away.
 */
package com.pridelor.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pridelor.adlibrary.data.AdPositionBean;

/**
 * The ad library's stored values: install time, each slot's round-robin record and the shared
 * placement index.
 */
public class AdPositionStore {
    private static final String NAME = "ad_position";
    private static final String KEY_POSITION = "position_";
    private static final String KEY_ADVERT_SET_INDEX = "advert_set_index";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /** The slot's record, or null when none is stored yet. */
    public static AdPositionBean getPosition(Context context, String adSlotId) {
        // Each slot has its own key, position_ plus the slot id, holding the record as JSON; for
        // example, slot splash_01 is stored under position_splash_01.
        String json = prefs(context).getString(KEY_POSITION + adSlotId, null);
        return json == null ? null : new Gson().fromJson(json, AdPositionBean.class);
    }

    public static void savePosition(Context context, String adSlotId, AdPositionBean bean) {
        prefs(context).edit().putString(KEY_POSITION + adSlotId, new Gson().toJson(bean)).apply();
    }

    public static int getAdvertSetIndex(Context context) {
        // One index shared by all slots, read as 0 until one is saved.
        return prefs(context).getInt(KEY_ADVERT_SET_INDEX, 0);
    }

    public static void saveAdvertSetIndex(Context context, int index) {
        prefs(context).edit().putInt(KEY_ADVERT_SET_INDEX, index).apply();
    }
}
