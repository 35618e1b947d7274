/*
 * Decides whether ads may appear and launches them. canShowAd combines the VIP status and ad
 * switch from AppMonitor, the pay-reset and order-pay flags from PayHelper, and the local
 * adEnabled flag. Every show method checks it first, then builds a SplashAd for a position and
 * preloads it, shows it, or starts a BaseSplashAdActivity subclass. The static splashShowing flag
 * is shared with the splash activity: launch paths set it, and close, error and destroy paths
 * clear it. The save flow offers a video dialog, and the showVipPageIfNeeded method limits how
 * often the pay page opens each day.
 */
package com.pridelor.appbase.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.SplashAd;
import com.pridelor.appbase.AppPreferences;
import com.pridelor.appbase.stats.CallbackHub;
import com.pridelor.appbase.vip.PayHelper;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.qlog.QLog;

import java.util.Objects;

public class AdManager {
    private static final String TAG = "O000000o";
    /**
     * 开屏广告，位置不同
     */
    public static final int POSITION_FIRST = 1;
    public static final int POSITION_SECOND = 2;
    public static final int POSITION_THIRD = 3;
    public static final String SPLASH_TYPE = "splash" ;
    public static final String REWARD_TYPE = "Reward" ;
    /**
     * Public, static and mutable. It is set true when a splash launch starts or a reward video
     * shows, and cleared by load errors, by close and error callbacks, and in
     * BaseSplashAdActivity.onDestroy.
     */
    public static  boolean splashShowing = false  ;


    /**
     * Instance switch that defaults to true. canShowAd returns it as its last gate, so once
     * canShowAd passes, each "return adEnabled" below yields true unless the flag changes in
     * between.
     */
    private boolean adEnabled = true;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置广告是否启用
     *
     * @param enabled 是否启用
     */
    public void setAdEnabled(boolean enabled) {
        this.adEnabled = enabled;
    }

    /**
     * 判断是否允许展示广告
     *
     * @return true 允许，false 不允许
     */
    public boolean canShowAd() {
        boolean app = AppMonitor.getInstance().isVipUser();
        boolean adSdk = !AppMonitor.getInstance().isAdEnabled();
        // Ads need both values false: the user is not a VIP and AppMonitor reports ads enabled.
        if (!app && !adSdk) {
            //后台配置了清除点击过支付按钮的状态的开关，且点击过支付按钮
            if (PayHelper.isResetPay() && PayHelper.isOrderPay()) {
                return false;
            }
            return adEnabled;
        }
        return false;
    }

    /**
     * 判断广告通位置是否可以加载
     */
    public  boolean isPositionReady(int type){
        return  AdSdkManager.getInstance().canShowSplash(type);
    }

    /**
     * 判断广告通位置是否可以广告
     */
    public  boolean isPositionAvailable(int type){
        return  AdSdkManager.getInstance().canShowFullscreenVideo(type);
    }

    /**
     * 根据广告类型展示
     */
    public boolean showAdByType(Context context, int type, String adType, SplashAd.AdLoadListener callback) {
        SplashAd splashAd;
        if (!canShowAd()) {
            return false;
        }
        splashAd = new SplashAd.Builder()
                .setPosition(type)
                .setLoadListener(callback)
                .build();
        // The splash type only preloads, and its result arrives through the callback. The reward
        // type shows at once. Any other string builds the ad, does nothing with it, and still
        // returns adEnabled.
        if (SPLASH_TYPE.equals(adType)) {
            splashAd.preload(context) ;
        } else if (REWARD_TYPE.equals(adType)) {
            splashAd.showRewardVideo(context) ;
        }
        return adEnabled;
    }

    /**
     * 根据广告类型展示
     */
    public boolean showAdOfType(Context context, int type, String adType) {
        if (!canShowAd()) {
            return false;
        }
        // The two constants differ, so this reduces to adType equal to REWARD_TYPE. Splash and
        // unknown types show nothing but still return adEnabled.
        if (!SPLASH_TYPE.equals(adType) && REWARD_TYPE.equals(adType)) {
            new SplashAd.Builder()
                    .setPosition(type)
                    .build()
                    .showRewardVideo(context) ;
        }
        return adEnabled;
    }

    /**
     * 展示带状态变化的广告
     */
    public boolean showAdWithListener(Context context, int type, SplashAd.AdCallback callBack) {
        if (!canShowAd()) {
            return false;
        }
        SplashAd splashAd = new SplashAd.Builder()
                .setPosition(type)
                .setAdCallback(callBack)
                .build();
        splashAd.show(context) ;
        return adEnabled;
    }

    /**
     * @param positon  广告位置
     * @param splashAdActivity
     */
    public boolean showSplashActivity(Context context, int positon, Class<? extends BaseSplashAdActivity> splashAdActivity) {
        if (!canShowAd()) {
            return false;
        }
        // The flag and the last-ad time are stored before the activity starts, so the time is
        // recorded even if that ad later fails.
        splashShowing = true;
        AppPreferences.getInstance().setAdLastTime(System.currentTimeMillis());
        BaseSplashAdActivity.start(context, positon, splashAdActivity);
        return adEnabled;
    }

    /**
     * 开屏广告，包含Vip页面、回调
     */
    public boolean showSplashActivityWithVip(Context context, int positon, boolean showVipPage, Class<? extends BaseSplashAdActivity> splashAdActivity, SplashAd.AdCallback adCallback) {
        if (!canShowAd()) {
            return false;
        }
        splashShowing = true;
        AppPreferences.getInstance().setAdLastTime(System.currentTimeMillis());
        // Must run before the start call, because the activity's callbacks read this static
        // listener and its onDestroy sets it to null.
        BaseSplashAdActivity.setAdListener(adCallback);
        BaseSplashAdActivity.startWithVipPage(context, positon, showVipPage, splashAdActivity);
        return adEnabled;
    }

    /**
     * 预加载 + 时间 间隔
     */
    public boolean showLimitSplashAd(Context context, int positon, Class<? extends BaseSplashAdActivity> splashAdActivity, long lastTime, int limitIntervals) {
        if (!canShowAd()) {
            return false;
        }
        return showLimitSplashAdWithCallback(context, positon, splashAdActivity, lastTime, limitIntervals, null);
    }

    /**
     * 预加载 + 时间 间隔
     */
    public boolean showLimitSplashAdWithCallback(Context context, int positon, Class<? extends BaseSplashAdActivity> splashAdActivity, long lastTime, int limitIntervals, LimitAdListener listener) {
        if (!canShowAd()) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        //距上次时间到目前时间的秒数
        long offsetSecondTime = (currentTimeMillis - lastTime) / 1000;
        QLog.i(">>>showLimitSplashAd ", "currentTimeMillis: " + currentTimeMillis);
        QLog.i(">>>showLimitSplashAd ", "offsetSecondTime: " + offsetSecondTime);
        QLog.i(">>>showLimitSplashAd ", "positon: " + positon);
        QLog.i(">>>showLimitSplashAd ", "lastTime: " + lastTime);
        QLog.i(">>>showLimitSplashAd ", "limitIntervals: " + limitIntervals);

        // The comparison is strictly greater. With limitIntervals 30, an offset of 30 is rejected
        // and 31 passes. A lastTime of 0 gives an offset of about the epoch seconds, so it passes.
        if (offsetSecondTime > limitIntervals) {
            splashShowing = true;
            QLog.i(">>>showLimitSplashAd ", "offsetSecondTime > limitIntervals");
            // Stored before preload, so a failed load still restarts the interval.
            AppPreferences.getInstance().setAdLastTime(System.currentTimeMillis());
            new SplashAd.Builder()
                    .setPosition(positon)
                    .setLoadListener(new SplashAd.AdLoadListener() {
                        @Override
                        public void onLoadSuccess() {
                            QLog.i(">>>showLimitSplashAd ", "loadSuccess");
                            if (listener != null) {
                                // The listener is told before the adEnabled check and the activity
                                // start. The caller therefore continues even when no activity is
                                // launched.
                                listener.onLimitAdLoaded();
                            }
                            // adEnabled may have been switched off while loading. In that case the
                            // flag is cleared and no splash activity starts.
                            if (!adEnabled) {
                                splashShowing = false ;
                                return;
                            }
                            BaseSplashAdActivity.start(context, positon, splashAdActivity);
                        }

                        @Override
                        public void onLoadError(int code, String msg) {
                            QLog.i(">>>showLimitSplashAd ", "loadError");
                            QLog.i(">>>loadError ", "loadError : "+System.currentTimeMillis());
                            splashShowing = false ;
                            if (listener != null) {
                                listener.onLimitAdFailed();
                            }
                        }
                    })
                    .build()
                    .preload(context);

            return adEnabled;
        }
        return false;
    }




    public interface LimitAdListener {
        /**
         * 广告加载/显示后回调（开始跳转开屏页）
         */
        void onLimitAdLoaded();

        /**
         * 广告加载/显示失败后回调（直接走后续逻辑）
         */
        void onLimitAdFailed();
    }

    public void showSaveDialog(Context context, FragmentManager fragmentManager, SaveListener saveListener) {
        Objects.requireNonNull(context, "context = null");
        Objects.requireNonNull(fragmentManager, "fragmentManager = null");
        Objects.requireNonNull(saveListener, "commonSaveListener = null");
        boolean showAd = AdManager.getInstance().canShowAd();
        // Besides canShowAd, position 4 must be ready and AppMonitor's save-ad switch must be on
        // before the dialog appears.
        boolean conditionAd = AdManager.getInstance().isPositionReady(4);
        boolean randomAd = AppMonitor.getInstance().isSaveAdEnabled();
        if (showAd && conditionAd && randomAd) {
            CommonSaveDialog saveDialog = new CommonSaveDialog();
            saveDialog.setConfirmListener(new CommonSaveDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // 用户选择“看视频保存”
                    boolean showAd = AdManager.getInstance().showLimitSplashAdWithCallback(context, 4,
                            SplashActivity.class,
                            AppMonitor.getInstance().getLastAdTime(),
                            AppMonitor.getInstance().getAdLimitInterval(),
                            new LimitAdListener() {
                                @Override
                                public void onLimitAdLoaded() {
                                    // 广告加载成功
                                    if (saveListener != null) {
                                        saveListener.onSaveConfirmed();
                                    }
                                }

                                @Override
                                public void onLimitAdFailed() {
                                    if (saveListener != null) {
                                        saveListener.onSaveConfirmed();
                                    }
                                }
                            });
                    // A false result means no load was started, so no listener callback will come
                    // and the save is confirmed here. A true result leaves confirmation to
                    // onLimitAdLoaded or onLimitAdFailed.
                    if (!showAd) {
                        if (saveListener != null) {
                            saveListener.onSaveConfirmed();
                        }
                    }
                }
            });
            saveDialog.show(fragmentManager, "VideoEditSaveDialog");
        } else {
            // Without the dialog the save goes ahead at once.
            if (saveListener != null) {
                saveListener.onSaveConfirmed();
            }
        }
    }

    public interface SaveListener {
        /**
         * 保存确认回调
         */
        void onSaveConfirmed();
    }

    /**
     * 激励广告，带状态回调
     */
    public boolean showRewardAd(Context context, int positon, SplashAd.AdCallback callback) {
        if (!canShowAd()) {
            return false;
        }
        // Wraps the caller's callback so that splashShowing is true from onShow until adClose or
        // onError. The callback itself may be null.
        new SplashAd.Builder()
                .setPosition(positon)
                .setAdCallback(new SplashAd.AdCallback() {
                    @Override
                    public void onShow() {
                        splashShowing = true ;
                        if (callback != null) {
                            callback.onShow();
                        }
                    }

                    @Override
                    public void onClick() {
                        if (callback != null) {
                            callback.onClick();
                        }
                    }

                    @Override
                    public void adClose() {
                        splashShowing = false ;
                        if (callback != null) {
                            callback.adClose();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        splashShowing = false ;
                        if (callback != null) {
                            callback.onError(code, msg);
                        }

                    }
                })
                .build().showRewardVideo(context);
        // True means only that the request was issued once canShowAd passed, not that a video
        // played.
        return true;
    }


    /**
     * Show VIP page with frequency control
     * - Show immediately on first use of the day
     * - Then show after 60 seconds interval
     * - Maximum shows per day: 3
     *
     * @param activity Activity context
     */
    public void showVipPageIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }
        // Reads the current call stack. When this method runs from inside an adClose method, for
        // example SplashActivity.adClose, isAdCallback becomes true, and CallbackHub listeners are
        // notified after the pay page opens.
        String log = Log.getStackTraceString(new Throwable());
        boolean isAdCallback = false;
        if (!TextUtils.isEmpty(log)) {
            isAdCallback = log.contains("adClose");
        }

        boolean payEnabled = new PayManager().isPayOpen();

        // If payment disabled, don't show
        if (!payEnabled) { // - 付费开关
            return;
        }

        boolean appVip = AppMonitor.getInstance().isVipUser();
        boolean vip = VipInfoManager.getInstance().getVipInfo().isVip;

        // If user is VIP, don't show
        if (appVip || vip) {
            return;
        }

        long lastShowTime = AppPreferences.getInstance().getVipPageTime();
        int showCount = AppPreferences.getInstance().getVipPageCount();

        // A zero timestamp or one from another day counts as the first show of the day, so the
        // count restarts at 1.
        if (lastShowTime == 0 || !DateUtils.isToday(lastShowTime)) { // first showing data init
            QLog.d(TAG, "show vip page");
            new PayManager().openPayPage(activity);
            if(isAdCallback){
                CallbackHub.getInstance().notifyListeners();
            }
            AppPreferences.getInstance().setVipPageCount(1);
            AppPreferences.getInstance().setVipPageTime(System.currentTimeMillis());
            return;
        }

        // At this point, we know it's today

        // Check if interval has passed (60 seconds)
        if (System.currentTimeMillis() - lastShowTime > 60000 && showCount < 3) {

            // All conditions met, show the dialog
            QLog.d(TAG, "show vip page");
            // Reached only when more than 60000 ms have passed and fewer than 3 shows happened
            // today. Shown at t=0 s the count is 1; a call at t=40 s is skipped; one at t=70 s
            // makes it 2; a later one makes it 3; after that nothing shows until the day changes.
            new PayManager().openPayPage(activity);
            if(isAdCallback){
                CallbackHub.getInstance().notifyListeners();
            }
            AppPreferences.getInstance().setVipPageCount(showCount + 1);
            AppPreferences.getInstance().setVipPageTime(System.currentTimeMillis());
            return;
        }

        // Otherwise, don't show (all conditions not met)
    }



    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdManager INSTANCE = new AdManager();
    }
}
