/*
 * Starts several analytics back ends from one entry point and reports device details to a
 * collector. init checks the channel, then configures StatisticsSdk with channel metrics,
 * optionally starts TalkingData, and finally sends device information, either at once or after a
 * short wait for an OAID. A channel rename is saved in the ChannelStore singleton together with a
 * pending flag. The flag stays set until the server accepts the new name, and each later
 * initCountly run retries while it is set. Static flags switch Umeng page tracking, TalkingData
 * and device reporting; the TalkingData and device flags only change what init does if they are
 * set before it runs.
 */
package com.pridelor.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.pridelor.count.sdk.StatisticsConfig;
import com.pridelor.count.sdk.StatisticsSdk;
import com.pridelor.count.sdknative.CountlyNative;
import com.pridelor.data.channel.ChannelStore;
import com.pridelor.data.exception.UpdateChannelException;
import com.pridelor.libbase.utilcode.util.DeviceUtils;
import com.pridelor.libbase.utils.OaidHelper;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import qcom.common.QApiResult;
import qcom.common.data.EmptyData;
import qcom.common.utils.DeviceIdHelper;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

public class DataSdk {
    private static final String TAG = "QDataSDK";
    /**
     * Feature switches read at call time; all three default to on.
     */
    private static boolean umengEnabled = true;
    private static boolean deviceInfoEnabled = true;
    private static boolean talkingDataEnabled = true;

    /**
     * Rejects a missing parameter object or an empty channel before anything starts. Order
     * matters: initCountly may replace the channel in params with the stored one, and TalkingData
     * then reads that replaced value.
     */
    public static void init(Context context, ChannelParams params) {
        if (params == null || TextUtils.isEmpty(params.getChannel())) {
            throw new RuntimeException("请配置渠道");
        }

        initCountly(context, params);
        if (talkingDataEnabled) {
            initTalkingData(context, params);
        }
        reportDeviceInfo(context);
    }

    private static void initTalkingData(Context context, ChannelParams params) {
        // Turns off IMEI/MEID, MAC, app-list and location collection before the SDK is configured
        // and started; the app id comes from the td_appid string resource and the channel from
        // params.
        TalkingDataSDKConfig sdkConfig = new TalkingDataSDKConfig();
        sdkConfig.setIMEIAndMEIDEnabled(false)
                .setMACEnabled(false)
                .setAppListEnabled(false)
                .setLocationEnabled(false);
        TalkingDataSDK.setConfig(sdkConfig);
        TalkingDataSDK.setConfigurationDisable(8);
        String id = context.getResources().getString(R.string.td_appid);
        TalkingDataSDK.initSDK(context, id, params.getChannel(), "TD");
        TalkingDataSDK.startA(context);
    }


    public static void trackEvent(Context context, String event) {
    }

    public static void trackEventWithSum(Context context, String event, double sum, Map<String, Object> segmentation) {
    }

    public static void trackEventWithSegments(Context context, String event, Map<String, Object> segmentation) {
    }

    public static void flush() {
    }

    public static void setUserId(String id) {
    }

    public static void setUserProperty(String key, Object value) {
    }

    /**
     * When Umeng tracking is on, any exception from the Umeng call is rethrown as a
     * RuntimeException telling the integrator to add Umeng or disable it; when it is off, the call
     * does nothing.
     */
    public static void pageStart(Context context, String page) {
        if (umengEnabled) {
            try {
                MobclickAgent.onPageStart(page);
            } catch (Exception e) {
                throw new RuntimeException("需要接入并初始化umengSdk, 或者设置sUmengEnable为false");
            }
        }
    }

    /**
     * Mirrors pageStart, with the same switch and the same failure behaviour.
     */
    public static void pageEnd(Context context, String page) {
        if (umengEnabled) {
            try {
                MobclickAgent.onPageEnd(page);
            } catch (Exception e) {
                throw new RuntimeException("需要接入并初始化umengSdk, 或者设置sUmengEnable为false");
            }
        }
    }

    /**
     * Only Activity contexts are forwarded; other contexts are ignored, and onPause passes no
     * Activity on to the statistics SDK.
     */
    public static void onResume(Context context) {
        if (context instanceof Activity) {
            StatisticsSdk.getInstance().onActivityResume((Activity) context);
        }
    }

    public static void onPause(Context context) {
        if (context instanceof Activity) {
            StatisticsSdk.getInstance().onActivityPause();
        }
    }

    /**
     * A channel name already saved in ChannelStore takes priority over the one passed in and is
     * also written back into channelParams. For example, a stored name "xiaomi" with a params
     * channel of "default" gives _store=xiaomi and channel=xiaomi in the metric map.
     */
    private static void initCountly(Context context, ChannelParams channelParams) {
        String appKey = context.getResources().getString(R.string.countly_key);

        Map<String, String> channel = new HashMap<>();
        String id = ChannelStore.getInstance().getChannelName();
        if (!TextUtils.isEmpty(id)) {
            channel.put("_store", id);
            channelParams.setChannel(id);
        } else {
            channel.put("_store", channelParams.getChannel());
        }

        // The parameter map is merged after _store is set; its setters only add the channel, oaId
        // and imei keys, so this merge does not overwrite _store.
        channel.putAll(channelParams.getParams());
        String countlyUrl = context.getString(R.string.countly_url);
        StatisticsSdk.getInstance().setEnabled(true);
        // Each event is sent as soon as one is queued, requests are forced to POST, view tracking
        // is off, and the device id comes from DeviceIdHelper, the same source that
        // uploadDeviceInfo uses.
        StatisticsConfig config = new StatisticsConfig(context, appKey, countlyUrl)
                .setLoggingEnabled(isDebugMode(context))
                .setMetricOverride(channel)
                .enableCrashReporting().setRecordAllThreadsWithCrash()
                .setEventQueueSizeToSend(1)
                .setHttpPostForced(true)
                .setViewTracking(false)
                .setDeviceId(new DeviceIdHelper(context).getDeviceId())
                ;
        StatisticsSdk.getInstance().init(config);
        CountlyNative.initNative(context.getApplicationContext());

        // A rename whose upload never succeeded is retried on each start while the pending flag
        // stays set.
        if (ChannelStore.getInstance().isPostRenameChannel()) {
            if (!TextUtils.isEmpty(id)) {
                updateChannel(id);
            }
        }
    }

    /**
     * Reads the QLOG_ENABLE_DEBUG manifest meta-data flag. A missing flag yields true, and any
     * exception also falls back to true, including the one thrown when the app declares no
     * meta-data and metaData is null.
     */
    private static boolean isDebugMode(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getBoolean("QLOG_ENABLE_DEBUG", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void setUmengEnabled(boolean enabled) {
        umengEnabled = enabled;
    }

    public static void setTalkingDataEnabled(boolean enabled) {
        talkingDataEnabled = enabled;
    }

    /**
     * Empty names are ignored. Otherwise the name is saved, written into the metric-override map
     * of the running statistics config if one exists, and marked pending before the upload, so a
     * failed or interrupted upload is retried by initCountly.
     */
    public static void updateChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return;
        }

        ChannelStore.getInstance().setChannelName(channel);

        StatisticsConfig config = StatisticsSdk.getInstance().getConfig();
        if (config != null) {
            Map<String, String> channelMap = config.getMetricOverride();
            if (channelMap != null) {
                channelMap.put("_store", channel);
            }
        }

        ChannelStore.getInstance().setPostRenameChannel(true);
        postUpdateChannel(channel);
    }

    /**
     * Sends the new channel code to the callback endpoint. The O0000O0o_2 overload logs and
     * reports the error and leaves the pending flag set; the EmptyData overload clears the flag.
     */
    private static void postUpdateChannel(String channel) {
        com.zhouyou.http.O000000o_2.O00000o0("https://collector.example:26035/v1/vivo/callback").O00000o("channelCode", channel).O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<EmptyData>, EmptyData>(new CallBack<EmptyData>() {
            @Override
            public void O000000o(O0000O0o_2 error) {
                QLog.d(TAG, "postUpdateChannel onError : " + error.getMessage());
                ErrorReporter.report(new UpdateChannelException(error.getMessage()));
            }

            @Override
            public void O000000o(EmptyData data) {
                QLog.d(TAG, "postUpdateChannel onSuccess");
                ChannelStore.getInstance().setPostRenameChannel(false);
            }
        }) {
        });
    }

    /**
     * With a cached OAID the upload runs at once. Otherwise it runs once after 2000 ms on the
     * calling thread's Looper, even if the OAID is still missing then; new Handler() needs a
     * Looper on the calling thread.
     */
    public static void reportDeviceInfo(Context context) {
        if (deviceInfoEnabled) {
            if (!TextUtils.isEmpty(OaidHelper.getCachedOaid())) {
                uploadDeviceInfo(context);
            } else {
                new Handler().postDelayed(() -> {
                    deferDeviceInfoReport(context);
                }, 2000); //延迟 2 秒，等待 oaid 获取完成
            }
        }
    }

    private static void deferDeviceInfoReport(Context context) {
        uploadDeviceInfo(context);
    }

    /**
     * The device id and marketing name are gathered first. If a step throws, the steps after it
     * are skipped and their values stay empty strings. The upload is wrapped separately, so a
     * failure there is only printed.
     */
    private static void uploadDeviceInfo(Context context) {
        String aid = "";
        String spreadModelName = "";
        try {
            aid = new DeviceIdHelper(context).getDeviceId();
            // android.os.SystemProperties is hidden from the public SDK, so its get(key, default)
            // method is called by reflection, with an empty-string default for
            // ro.config.marketing_name.
            @SuppressLint("PrivateApi") Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            String marketingName = (String) method.invoke(spClz, "ro.config.marketing_name", "");
            spreadModelName = marketingName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String packageName = context.getPackageName();
            // Only the HONOR and HUAWEI brands, compared after upper-casing, send a report; any
            // other brand sends nothing.
            String aCase = Build.BRAND.toUpperCase();
            if (TextUtils.equals("HONOR", aCase)) {
                // The HONOR payload sends the cached OAID under both oaid and hwOaid and the
                // device id under both androidId and deviceId. It also sends the first supported
                // ABI as cpu and the installed version of com.hihonor.appmarket, which is an empty
                // string when that package is missing.
                com.zhouyou.http.O000000o_2.O00000o0("https://collector.example:26035/v1/device/info").O00000o("uuid", UUID.randomUUID().toString())
                        .O00000o("androidId", aid)
                        .O00000o("oaid", OaidHelper.getCachedOaid())
                        .O00000o("hwOaid", OaidHelper.getCachedOaid())
                        .O00000o("hman", Build.MANUFACTURER)
                        .O00000o("appId", packageName)
                        .O00000o("cpu", Build.SUPPORTED_ABIS[0])
                        .O00000o("deviceBrand", Build.BRAND)
                        .O00000o("deviceModel", Build.MODEL)
                        .O00000o("spreadModelName", spreadModelName)
                        .O00000o("apkVerName", getAppVersionName(context, "com.hihonor.appmarket"))
                        .O00000o("deviceId", aid)
                        .O00000o("sysVer", DeviceUtils.getSDKVersionName())
                        .O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<EmptyData>, EmptyData>(new CallBack<EmptyData>() {
                            @Override
                            public void O000000o(O0000O0o_2 error) {
                                // Upload failures are reported through ErrorReporter with the same
                                // exception type used for channel updates; success is ignored.
                                ErrorReporter.report(new UpdateChannelException(error.getMessage()));
                            }

                            @Override
                            public void O000000o(EmptyData data) {

                            }
                        }) {
                        });
            } else if (TextUtils.equals("HUAWEI", aCase)) {
                // The HUAWEI payload is smaller and joins brand and model with a full-width colon,
                // so brand HUAWEI and model X are sent as HUAWEI：X.
                com.zhouyou.http.O000000o_2.O00000o0("https://collector.example:26035/v1/device/info")
                        .O00000o("uuid", UUID.randomUUID().toString())
                        .O00000o("oaid", OaidHelper.getCachedOaid())
                        .O00000o("deviceId", aid)
                        .O00000o("brand", Build.BRAND + "：" + Build.MODEL)
                        .O00000o("osv", DeviceUtils.getSDKVersionName())
                        .O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<EmptyData>, EmptyData>(new CallBack<EmptyData>() {
                            @Override
                            public void O000000o(O0000O0o_2 error) {
                                ErrorReporter.report(new UpdateChannelException(error.getMessage()));
                            }

                            @Override
                            public void O000000o(EmptyData data) {

                            }
                        }) {
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app的版本名
     */
    public static String getAppVersionName(Context context, String pkName) {
        // Returns an empty string when the package is not installed; versionName itself can be
        // null if the package declares none.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Only affects reportDeviceInfo calls made afterwards, including the one init makes if this is
     * set before init.
     */
    public static void setDeviceInfoEnabled(boolean enabled) {
        deviceInfoEnabled = enabled;
    }
}
