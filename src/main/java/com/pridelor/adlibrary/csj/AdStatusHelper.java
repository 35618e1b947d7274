package com.pridelor.adlibrary.csj;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridelor.adlibrary.AdIdConfigChecker;
import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.splash.AdCustomController;
import com.pridelor.adlibrary.utils.AdLog;

/**
 * Starts the CSJ (Pangle) SDK with the app id from the manifest meta-data "byte_dance". Listeners
 * hear the outcome through AdSdkManager's onAdStateChanged, as they hear GDT's through
 * onStateChanged.
 */
public class AdStatusHelper {

    /** The SDK is initialised, so loaders can be created. */
    public static volatile boolean isInit;
    /** The SDK has started. */
    public static volatile boolean ready;

    public static synchronized void init(Context context) {
        if (isInit) {
            return;
        }
        String appId = new AdIdConfigChecker().readMetaData(context, "byte_dance");
        if (TextUtils.isEmpty(appId)) {
            AdLog.log("穿山甲 appId 为空");
            AdSdkManager.getInstance().notifyAdClosed(context);
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .customController(new AdCustomController())
                .build());
        isInit = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                ready = true;
                AdLog.log("穿山甲初始化成功");
                AdSdkManager.getInstance().notifyAdShown(context);
            }

            @Override
            public void fail(int code, String msg) {
                ready = false;
                AdLog.log("穿山甲初始化失败: " + code + " " + msg);
                AdSdkManager.getInstance().notifyAdClosed(context);
            }
        });
    }

    public static TTAdManager getManager() {
        return TTAdSdk.getAdManager();
    }
}
