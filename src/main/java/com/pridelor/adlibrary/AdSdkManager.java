/*
 * Process-wide singleton that resolves the app channel, records the first-run time, checks the
 * bundled default ad-id config and then hands off to the common module and the ad preloader. It
 * also starts the GDT SDK from a manifest app id, guarding repeat starts with two volatile flags,
 * and maps the channel name onto that SDK's channel code. The personalization toggles push
 * matching settings to both GDT and TTAdSdk. Outcomes reach registered InitStateListeners on the
 * main thread. initSdk or initWithChannel should run first, since they fill the static appContext
 * and channel that getInstallTime, the canShow checks and the GDT channel mapping read.
 */
package com.pridelor.adlibrary;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.exception.DefaultAdvidException;
import com.pridelor.adlibrary.splash.AdCustomController;
import com.pridelor.adlibrary.csj.AdStatusHelper;
import com.pridelor.adlibrary.utils.AdLog;
import com.pridelor.qlog.report.ErrorReporter;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import qcom.common.CommonManager;
import qcom.common.config.CommonConfig;
import qcom.common.utils.LogUtil;
import qcom.common.utils.MetaDataUtil;

/**
 * 广告SDK管理类
 * 提供广告SDK初始化、配置管理和状态监听功能
 */
public class AdSdkManager {
    
    /**
     * 单例模式实现
     */
    private static final class SingletonHolder{
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation creates the instance once even when several threads make that first call
         * together.
         */
        private static final AdSdkManager INSTANCE=new AdSdkManager();
    }

    private AdSdkManager() {}
    
    /**
     * 获取管理类实例
     */
    public static AdSdkManager getInstance(){
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * 初始化广告SDK
     * 使用默认渠道配置
     * @param context 应用上下文
     */
    public void init(Context context) {
        // Passing an empty channel makes initSdk fall back to the QNET_CHANNEL manifest meta-data
        // value.
        initSdk(context, "");
    }
    
    /**
     * 设置应用上下文和渠道标识
     * @param appContext 应用上下文
     * @param channel 渠道标识
     */
    public void initWithChannel(Context appContext, String channel) {
        // appContext is stored before the type check, so a non-Application context still sets it
        // while leaving channel unchanged.
        AdSdkManager.appContext = appContext.getApplicationContext();
        if (appContext instanceof Application) {
            // channel is static; writing it through this still replaces the single process-wide
            // value.
            this.channel = channel;
            // 如果未指定渠道，从Application获取
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = MetaDataUtil.getMetaData((Application) appContext, "QNET_CHANNEL");
            }
        }
    }

    /**
     * 使用指定渠道初始化广告SDK
     * @param context 必须是Application
     * @param channel 渠道标识，为空时从Application获取
     */
    public void initSdk(Context context, String channel) {
        // Assigned before the Application check, so a rejected Activity context still leaves its
        // application context in appContext when the exception is thrown.
        AdSdkManager.appContext = context.getApplicationContext();
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context must application");
        }
        // Only the first call ever stores a time; later calls keep the existing value.
        InstallTimeHelper.recordInstallTime(context);
        AdSdkManager.channel = channel;
        if (TextUtils.isEmpty(channel)) {
            AdSdkManager.channel = MetaDataUtil.getMetaData((Application) context, "QNET_CHANNEL");
        }
        // 校验assets中的默认广告id配置
        AdIdConfigChecker checker = new AdIdConfigChecker();
        checker.loadConfig(context);
        // A missing or invalid default ad-id config is only reported through ErrorReporter;
        // initialisation carries on regardless.
        if (!checker.isValidConfig(checker.readConfigJson(context))) {
            ErrorReporter.report(new DefaultAdvidException("appChannel : " + AdSdkManager.channel
                    + "  广告默认id配置异常 , 请在assets目录的ad文件夹内配置正确json, 文件名 = 包名+_advConfig.json , json内容就是ad/advIdConfig接口配置了瀑布流情况下的返回值"));
        }
        // The common module receives the channel resolved above, so the meta-data fallback has to
        // happen before this call; the preloader starts only afterwards.
        CommonManager.getInstance().init(context, "122", AdSdkManager.channel);
        AdInitHelper.init(context);
    }

    /*应用广告上下文*/
    public static Context appContext;
    /*应用渠道标识*/
    public static String channel;
    
    /**获取安装时间*/
    public long getInstallTime() {
        // Reads through the static appContext, so it needs initSdk or initWithChannel to have run;
        // 0 means no time has been recorded yet.
        return InstallTimeHelper.getInstallTime(appContext);
    }
    
    /**判断广告是否被禁用*/
    public static boolean isAdsDisabled() {
        // The inverse of the common config's ad switch.
        return !CommonConfig.getInstance().isAdEnabled();
    }

    /**
     * 在主线程初始化广告库
     * @param context 上下文
     */
    public void initAdLibraryOnMainThread(Context context) {
        // post queues the work, so initAdLibrary runs on a later main-loop turn even when this is
        // called from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> initAdLibrary(context));
    }
    
    /**
     * 初始化广告库
     * @param context 应用上下文
     */
    private static void initAdLibrary(Context context){
        AdStatusHelper.init(context.getApplicationContext());
    }

    /**
     * 初始化广告库和优量汇SDK
     * @param context 上下文
     */
    public void initAllSdk(Context context) {
        // The library init is queued on the main thread while initGdtSdk runs synchronously on the
        // caller, so when called from the main thread the GDT start begins before
        // AdStatusHelper.init.
        initAdLibraryOnMainThread(context);
        initGdtSdk(context);
    }

    
    /*调试模式标志*/
    public static boolean debugMode = false;
    
    /**
     * 设置调试模式
     * @param mode true开启调试模式，false关闭
     */
    public void setDebugMode(boolean mode){
        debugMode = mode;
    }
    
    // 广告配置监听器
    private AdConfigListener configListener;
    /**
     * 设置广告配置监听器
     * @param configListener 配置监听器
     */
    public void setConfigListener(AdConfigListener configListener) {
        this.configListener = configListener;
    }

    /**
     * 获取广告配置监听器
     * @return 配置监听器
     */
    public AdConfigListener getConfigListener() {
        return configListener;
    }
    
    // 广告回调接口
    private AdCallback adCallback;
    /**
     * Copy-on-write, so each notification iterates a snapshot; listeners added or removed during a
     * notification do not disturb the loop, and a listener added twice is called twice.
     */
    private final List<InitStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * 设置广告回调
     * @param adCallback 广告回调
     */
    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }
    
    /**
     * 发送广告事件
     * @param event 事件名称
     */
    public void sendAdEvent(String event) {
        // Resolves the callback through the singleton, which is this same instance; with no
        // callback set the event is dropped.
        AdCallback callback = AdSdkManager.getInstance().getAdCallback();
        if (callback != null) {
            callback.onEvent(event);
        }
    }
    
    /**
     * 广告回调接口
     */
    public interface AdCallback {
        void onInit();
        
        void onAdFailed(String msg);
        
        void onAdClosed();
        
        /**
         * @param config 广告配置数据
         */
        void onConfigLoaded(AdConfigData config);

        void onError(String type);

        /**
         * 广告事件
         * @param event 事件名称
         */
        void onEvent(String event);
    }
    
    /**
     * 初始化回调接口
     */
    public interface InitCallback {
        /**
         * @param simpleCallback 完成回调
         */
        void onInit(SimpleCallback simpleCallback);
    }
    
    // 个性化广告状态值
    public static final int DEFAULT_STATE = 0;
    /**
     * Passed to GlobalSetting.setPersonalizedState by disablePersonalizedAds, while DEFAULT_STATE
     * is passed by enablePersonalizedAds.
     */
    public static final int PERSONALIZED_STATE = 1;
    
    // 广告平台应用ID
    /*优量汇应用ID*/
    public static String gdtAppId = "";
    
    // 初始化状态标志
    /**优量汇是否已初始化*/
    private volatile boolean gdtInitialized;
    /**优量汇是否正在初始化*/
    private volatile boolean gdtInitializing;
    
    /**初始化回调*/
    private InitCallback initCallback;

    /**
     * 设置初始化回调
     * @param initCallback 初始化回调
     */
    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * 获取初始化回调
     * @return 初始化回调
     */
    public InitCallback getInitCallback() {
        return initCallback;
    }

    /**
     * 获取广告回调
     * @return 广告回调
     */
    public AdCallback getAdCallback() {
        return adCallback;
    }

    /**
     * 初始化优量汇SDK
     * 处理初始化逻辑和渠道设置
     */
    public void initGdtSdk(final Context context) {
        // Once started, a call only re-notifies listeners; the app id, SDK settings and channel
        // code are left as they were.
        if (!isGdtInitialized()) {
            // 从元数据获取优量汇应用ID
            String appId = new AdIdConfigChecker().readMetaData(context, "tencent_you_liang_hui");
            if (TextUtils.isEmpty(appId)) {
                notifyInitFailed(context);
                return;
            }

            // Recorded before the start attempt, so gdtAppId is filled even if the start later
            // fails.
            AdSdkManager.gdtAppId = appId;

            // 防止重复初始化
            if (!gdtInitializing) {
                // gdtInitializing blocks a second start while one is pending; both outcomes clear
                // it, so a call after a failure tries again.
                gdtInitializing = true;
                LogUtil.log("优量汇初始化");
                LogUtil.log("优量汇appId:" + appId);
                LogUtil.log("优量汇版本号:" + SDKStatus.getIntegrationSDKVersion());
                AdLog.log("优量汇初始化,版本号：" + SDKStatus.getIntegrationSDKVersion());
                
                // 设置优量汇配置
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                // Install-status collection and android_id reading are switched off before
                // initWithoutStart and start, so the SDK starts with these settings in place.
                Map<String,Boolean> readPrivacyStatus = new HashMap<>();
                readPrivacyStatus.put("android_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(readPrivacyStatus);
                
                GDTAdSdk.initWithoutStart(context.getApplicationContext(),appId);
                // The start outcome arrives through this listener; gdtInitialized becomes true
                // only in onStartSuccess.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        // The flag is raised before listeners are notified, so a listener that
                        // calls isGdtInitialized sees true.
                        gdtInitialized = true;
                        gdtInitializing = false;
                        notifyInitSuccess(context);
                        LogUtil.log("优量汇初始化成功");
                        AdLog.log("优量汇初始化成功");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        // Clearing only the in-flight flag leaves gdtInitialized false, so the
                        // next initGdtSdk call starts over.
                        gdtInitializing = false;
                        LogUtil.log("优量汇初始化失败 : "+e.getMessage());
                        notifyInitFailed(context);
                    }
                });
            }

            // 设置渠道信息
            String actualChannel = !TextUtils.isEmpty(channel)
                    ? channel
                    : MetaDataUtil.getMetaData((Application) context.getApplicationContext(), "QNET_CHANNEL");

            // Runs on every call made before initialisation, including calls made while a start is
            // pending. The static channel wins, otherwise the QNET_CHANNEL meta-data is used, and
            // an empty result skips setChannel. For example cn_oppo maps to 6, while an unlisted
            // name such as cn_other falls to 999.
            if (!TextUtils.isEmpty(actualChannel)) {
                switch (actualChannel) {
                    case "cn_huawei":
                        GlobalSetting.setChannel(8);
                        break;
                    case "cn_oppo":
                        GlobalSetting.setChannel(6);
                        break;
                    case "cn_vivo":
                        GlobalSetting.setChannel(7);
                        break;
                    case "cn_mi":
                        GlobalSetting.setChannel(10);
                        break;
                    case "cn_tencent":
                        GlobalSetting.setChannel(9);
                        break;
                    default:
                        GlobalSetting.setChannel(999);
                        break;
                }
            }

        } else {
            notifyInitSuccess(context);
        }
    }
    
    /**
     * 设置个性化广告状态为1，穿山甲personal_ads_type为"0"
     */
    public void disablePersonalizedAds() {
        // The two SDKs use opposite encodings: disabling means state 1 here and "0" for the other
        // SDK.
        GlobalSetting.setPersonalizedState(PERSONALIZED_STATE);
        updateTtAdConfig("0");
    }
    
    /**
     * 设置个性化广告状态为0，穿山甲personal_ads_type为"1"
     */
    public void enablePersonalizedAds() {
        // Mirror of disablePersonalizedAds: state 0 for GDT and value 1 for TTAdSdk.
        GlobalSetting.setPersonalizedState(DEFAULT_STATE);
        updateTtAdConfig("1");
    }
    
    /**
     * 更新穿山甲广告配置
     * @param type 配置类型
     */
    private void updateTtAdConfig(String type) {
        // Each call pushes a newly built config that carries only the personalization entry and a
        // new AdCustomController.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsConfig(type))
                .customController(new AdCustomController())
                .build());
    }

    /**
     * 构建个性化广告配置JSON
     * @param type 配置类型
     * @return JSON格式的配置字符串
     */
    private String buildPersonalAdsConfig(String type) {
        // Starts empty, so a JSON failure yields an empty string rather than null.
        String result = "";
        try {
            // For type "1" the result is [{"name":"personal_ads_type","value":"1"}], a one-element
            // array.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", type);
            JSONArray jsonArray=new JSONArray();
            jsonArray.put(jsonObject);
            result = jsonArray.toString();
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * 检查优量汇是否已初始化
     * @return 是否已初始化
     */
    public boolean isGdtInitialized(){
        // Set only by a successful GDT start; nothing in this class resets it to false.
        return gdtInitialized;
    }
    
    /**
     * 检查广告初始化是否成功
     * @return 是否初始化成功
     */
    public boolean isInitSuccess() {
        // Reports the AdStatusHelper ready flag, which is separate from the GDT start state that
        // isGdtInitialized returns.
        return AdStatusHelper.ready;
    }
    
    /**
     * 检查开屏广告是否可以显示
     * @param index 广告位索引
     * @return 是否可以显示开屏广告
     */
    public boolean canShowSplash(int index){
        // Builds a fresh loader for each query from the static appContext and the splash slot
        // type; index selects the slot.
        return new AdSlotLoader(appContext, "splash",index).isSlotConfigured();
    }
    
    /**
     * 检查全屏视频广告是否可以显示
     * @param index 广告位索引
     * @return 是否可以显示全屏视频广告
     */
    public boolean canShowFullscreenVideo(int index){
        // Same check as canShowSplash, but for the fullscreen_video slot type.
        return new AdSlotLoader(appContext, "fullscreen_video",index).isSlotConfigured();
    }
    
    /**
     * 检查广告是否可以显示
     * @return 广告是否可用
     */
    public boolean isAdReady() {
        // Delegates to the shared config manager's enabled switch, not to any SDK start state.
        return AdConfigManager.getInstance().isEnabled();
    }
    
    /**
     * 预取广告配置
     */
    public void prefetchAdConfig() {
        // Unlike AdInitHelper, this binds no context and attaches no listener before starting.
        new AdPreloader().start();
    }
    
    /**
     * 广告配置监听接口
     */
    public interface AdConfigListener {
        /**
         * @param config 广告配置数据
         */
        void onConfigLoaded(AdConfigData config);
    }
    
    /**
     * 应用状态监听接口
     */
    public interface InitStateListener {
        /**状态变化*/
        void onStateChanged();
        /**广告变化*/
        void onAdStateChanged();
    }
    
    /**
     * 添加应用状态监听
     * @return this
     */
    public AdSdkManager addStateListener(InitStateListener listener) {
        // Returns this so that calls can be chained.
        stateListeners.add(listener);
        return this;
    }
    
    /**
     * 移除应用状态监听
     */
    public void removeStateListener(InitStateListener listener) {
        // Removes one occurrence, so a listener that was added twice needs two removals.
        stateListeners.remove(listener);
    }

    /**
     * 通知初始化成功
     */
    public void notifyInitSuccess(Context context) {
        // Listeners run on the context's main executor, so callers on any thread get main-thread
        // delivery. Success and failure both call onStateChanged, so listeners must query
        // isGdtInitialized or isInitSuccess to tell them apart.
        ContextCompat.getMainExecutor(context)
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!stateListeners.isEmpty()) {
                                    for (InitStateListener listener : stateListeners) {
                                        listener.onStateChanged();
                                    }
                                }
                            }
                        });
    }
    
    /**
     * 通知初始化失败
     */
    public void notifyInitFailed(Context context) {
        // Sends the same onStateChanged signal as notifyInitSuccess; only the caller's intent
        // differs.
        ContextCompat.getMainExecutor(context)
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!stateListeners.isEmpty()) {
                                    for (InitStateListener listener : stateListeners) {
                                        listener.onStateChanged();
                                    }
                                }
                            }
                        });
    }


    /**
     * 通知广告展示
     */
    public void notifyAdShown(Context context) {
        // Shown and closed both call onAdStateChanged, so listeners cannot tell from the callback
        // alone which one happened.
        ContextCompat.getMainExecutor(context)
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!stateListeners.isEmpty()) {
                                    for (InitStateListener listener : stateListeners) {
                                        listener.onAdStateChanged();
                                    }
                                }
                            }
                        });
    }
    
    /**
     * 通知广告关闭
     */
    public void notifyAdClosed(Context context) {
        ContextCompat.getMainExecutor(context)
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!stateListeners.isEmpty()) {
                                    for (InitStateListener listener : stateListeners) {
                                        listener.onAdStateChanged();
                                    }
                                }
                            }
                        });
    }


    
    /**
     * 简单回调接口
     * 用于异步操作完成后的通知
     */
    public interface SimpleCallback{
        /**完成回调*/
        void onComplete();
    }
}
