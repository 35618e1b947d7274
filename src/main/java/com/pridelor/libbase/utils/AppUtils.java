/*
 * Reads this app's own package info and turns it into a version code or name, falling back to 0 or
 * an empty string when the lookup fails.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's version as the package manager reports it.
 */
public class AppUtils {

    /**
     * A name-not-found failure becomes null, which both getters check before reading any field.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long code is cast to int, keeping only its low 32 bits.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }
}
