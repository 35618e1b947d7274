/*
 * Static helpers that send named events through DataSdk.trackEventWithSegments. The two
 * login-click reporters choose one of two event names from AppPreferences.isRegister() and send an
 * empty data map.
 */
package com.pridelor.appbase.stats;

import android.content.Context;

import com.pridelor.appbase.AppPreferences;
import com.pridelor.data.DataSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stats reporter for event statistics
 */
public class StatsReporter {

    public static String CHANNEL_KEY = "channel";
    public static String PACKAGE_NAME_KEY = "packageName";
    public static String VERSION_CODE_KEY = "appVersionCode";

    private StatsReporter() {
    }

    /**
     * Holder idiom: the instance is created on the first call, and the JVM's class initialization
     * makes that happen once.
     */
    public static StatsReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void report(Context context, String statistKeyCN, String categoryCN, Map<String, Object> data) {
        // Only the context, the event key and the data map are passed to DataSdk.
        DataSdk.trackEventWithSegments(context, statistKeyCN, data);
    }

    /**
     * Report click on login button on payment screen
     */
    public static void reportPayLoginClick(Context context) {
        // When isRegister() is true the first event name is sent; otherwise the second is sent.
        if (AppPreferences.getInstance().isRegister()) {
            report(context, "未注册支付页面点击登录按钮", null, new HashMap<>());
        } else {
            report(context, "已注册用户支付页面点击登录按钮", null, new HashMap<>());
        }
    }

    /**
     * Report click on login button on mine screen
     */
    public static void reportMineLoginClick(Context context) {
        if (AppPreferences.getInstance().isRegister()) {
            report(context, "未注册我的页面点击登录按钮", null, new HashMap<>());
        } else {
            report(context, "已注册用户我的页面点击登录按钮", null, new HashMap<>());
        }
    }

    private static class InstanceHolder {
        private static StatsReporter INSTANCE = new StatsReporter();
    }
}
