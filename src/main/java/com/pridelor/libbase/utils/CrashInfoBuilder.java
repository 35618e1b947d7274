/*
 * Gathers the package, version, channel, device and SDK level of the given context into an ordered
 * map for a crash report.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app and device facts attached to every crash report.
 */
public class CrashInfoBuilder {

    private final Context context;

    public CrashInfoBuilder(Context context) {
        this.context = context;
    }

    /**
     * LinkedHashMap keeps insertion order, so every report lists its keys the same way. A failed
     * version lookup shows as an empty name and "0".
     */
    public Map<String, String> build() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("package", context.getPackageName());
        info.put("versionName", AppUtils.getVersionName(context));
        info.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
        info.put("channel", ChannelUtils.getChannel(context));
        info.put("device", Build.BRAND + " " + Build.MODEL);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }
}
