/*
 * Persists the time of the first recordInstallTime call under a single key in AdPositionStore and
 * reads it back, with 0 when nothing is stored.
 */
package com.pridelor.adlibrary;

import android.content.Context;

import com.pridelor.adlibrary.utils.AdPositionStore;

/**
 * 安装时间帮助类
 * 用于记录和获取应用首次安装时间
 */
public class InstallTimeHelper {
    
    /*安装时间存储键*/
    private static final String INSTALL_TIME_KEY = "KEY_INSTALL_TIME";
    
    /**
     * 记录应用首次安装时间
     * 仅在首次调用时有效，后续调用不会更新时间
     * @param context 应用上下文
     */
    public static void recordInstallTime(Context context) {
        // Any stored value above 0 blocks overwriting, so only a call that finds nothing stored
        // writes the current time.
        if (getInstallTime(context) <= 0) {
            AdPositionStore.putLong(context, INSTALL_TIME_KEY, System.currentTimeMillis());
        }
    }
    
    /**
     * 获取应用安装时间（毫秒）
     * @param context 应用上下文
     * @return 安装时间，如果未记录则返回0
     */
    public static long getInstallTime(Context context) {
        long installTime = AdPositionStore.getLong(context, INSTALL_TIME_KEY, 0);
        return installTime;
    }
}
