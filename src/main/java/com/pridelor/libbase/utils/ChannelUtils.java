package com.pridelor.libbase.utils;

import android.content.Context;

import com.pridelor.libbase.R;

/**
 * The distribution channel this build was made for (the app_channel string).
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        return context.getString(R.string.app_channel);
    }

    public static boolean isGoogleChannel(Context context) {
        return getChannel(context).toLowerCase().contains("google");
    }
}
