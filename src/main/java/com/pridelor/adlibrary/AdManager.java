/*
 * Keeps one shared registry of ad objects keyed by slot string and routes each load or show
 * request to a splash, full-screen or reward-video ad, based on substrings of that key. A caller
 * first uses loadAd, which creates the ad, stores it under the slot id and starts loading. Later
 * the caller uses showAd, showAdInGroup or showAdInView with the same key. When the Context is not
 * an Activity, full-screen work is handed to HelperActivity with the key in the "ad_solt_id"
 * extra, so the ad must stay in the registry until that activity acts on it.
 */
package com.pridelor.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.pridelor.adlibrary.SplashAd.AdCallback;
import com.pridelor.adlibrary.SplashAd.AdLoadListener;
import com.pridelor.adlibrary.base.BaseAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.splash.FullScreenAd;
import com.pridelor.adlibrary.splash.RewardVideoAd;
import com.pridelor.adlibrary.splash.SplashAdManager;
import com.pridelor.adlibrary.ui.HelperActivity;
import com.pridelor.adlibrary.utils.AdLog;

import qcom.common.utils.LogUtil;

public class AdManager {
    /**
     * Registry shared by every caller of the singleton; a put under an existing key replaces the
     * earlier ad object, so loading the same slot again drops the previous one.
     */
    private final ArrayMap<String, BaseAd> ads = new ArrayMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AdManager INSTANCE = new AdManager();
    }

    private void putAd(String key, BaseAd SplashAd) {
        this.ads.put(key, SplashAd);
    }

    private BaseAd getAd(String key) {
        return this.ads.get(key);
    }

    private BaseAd removeAd(String key) {
        return this.ads.remove(key);
    }

    /**
     * The slot string alone picks the ad class, and the splash test wins over the others: a slot
     * such as "splash_reward_video" takes the splash route. A slot matching none of the three
     * substrings is ignored and the listener is never called.
     */
    public void loadAd(Context activity, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdLoadListener appAdListener) {
        LogUtil.log("loadAd:" + adId + ":" + slotId + ":" + adType.name);
        String adTypeName = adType.name;
        if (slotId.contains("splash")) {
            // Inside a splash slot, only the "general_video" type becomes a FullScreenAd; every
            // other type becomes a SplashAdManager.
            if (adTypeName.equals("general_video")) {
                loadFullScreen(activity, adId, slotId, adType, isLazyLoad, appAdListener);
                return;
            } else {
                loadSplash(activity, adId, slotId, adType, isLazyLoad, appAdListener);
                return;
            }
        }
        if (slotId.contains("reward_video")) {
            loadRewardVideo(activity, adId, slotId, adType, isLazyLoad, appAdListener);
        } else if (slotId.contains("fullscreen_video")) {
            loadFullScreen(activity, adId, slotId, adType, isLazyLoad, appAdListener);
        }
    }

    private void loadRewardVideo(Context activity, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdLoadListener appAdListener) {
        LogUtil.log("loadRewardVideoAd");
        RewardVideoAd rewardVideoAd = new RewardVideoAd(adId, slotId, adType, isLazyLoad);
        rewardVideoAd.setLoadListener(appAdListener);
        // The ad is stored before load starts, so it can already be found by slotId while loading
        // is underway.
        putAd(slotId, rewardVideoAd);
        rewardVideoAd.load(activity);
    }

    private void loadSplash(Context activity, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdLoadListener appAdListener) {
        LogUtil.log("loadSplashAd");
        SplashAdManager splashAdManager = new SplashAdManager(adId, slotId, adType, isLazyLoad);
        splashAdManager.setLoadListener(appAdListener);
        putAd(slotId, splashAdManager);
        splashAdManager.loadAd(activity);
    }

    private void loadFullScreen(Context activity, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdLoadListener appAdListener) {
        LogUtil.log("initFullScreenAd");
        FullScreenAd fullScreenAd = new FullScreenAd(adId, slotId, adType, isLazyLoad);
        fullScreenAd.setLoadListener(appAdListener);
        // Registration must come first because loadFullScreenAd and HelperActivity both find this
        // ad by slotId rather than receiving the object.
        putAd(slotId, fullScreenAd);
        if (activity instanceof Activity) {
            loadFullScreenAd(activity, slotId);
            return;
        }
        // Without an Activity, loading is done through a helper activity
        try {
            Intent intent = new Intent(activity, HelperActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("ad_solt_id", slotId);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the ad up without removing it, so it can still be shown afterwards. A missing key or
     * an ad of another class makes this a no-op.
     */
    public void loadFullScreenAd(Context appActivity, String slotId) {
        LogUtil.log("loadFullScreenAD");
        BaseAd ad = getAd(slotId);
        if (ad != null && (ad instanceof FullScreenAd)) {
            ((FullScreenAd) ad).load(appActivity);
        }
    }

    public void showFullScreenAd(Activity activity, String slotId) {
        LogUtil.log("showFullScreenAD");
        // Removing before showing makes each stored ad one-shot: a second call with the same key
        // finds nothing and does nothing.
        BaseAd ad = removeAd(slotId);
        if (ad != null && (ad instanceof FullScreenAd)) {
            ((FullScreenAd) ad).show(activity);
        }
    }

    public void showRewardVideoAd(Activity activity, String slotId) {
        LogUtil.log("showRewardVideoAD");
        BaseAd ad = removeAd(slotId);
        if (ad != null && (ad instanceof RewardVideoAd)) {
            ((RewardVideoAd) ad).show(activity);
        }
    }

    public void showAdInGroup(ViewGroup group, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdCallback callback) {
        showAdInView(group.getContext(), group, adId, slotId, adType, isLazyLoad, callback);
    }

    /**
     * Passes no ViewGroup, so a splash ad reached through this path is shown with a null group.
     */
    public void showAd(Context activity, String adId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdCallback callback) {
        showAdInView(activity, null, adId, slotId, adType, isLazyLoad, callback);
    }

    public void showAdInView(Context activity, ViewGroup group, String trueAdId, String slotId, AdConfigData.AdType adType, boolean isLazyLoad, AdCallback callback) {
        LogUtil.log("showAd:" + trueAdId);
        AdLog.log("showAd:" + trueAdId + ":" + slotId);
        // The lookup key is trueAdId, which must equal the slotId used in loadAd for a preloaded
        // ad to be found.
        BaseAd ad = getAd(trueAdId);
        if (ad != null) {
            if (ad instanceof SplashAdManager) {
                ad.setAdCallback(callback);
                ((SplashAdManager) ad).show(group);
                // For splash ads the entry is removed only after show(group) returns, unlike the
                // full-screen and reward paths, which remove inside their show helpers.
                removeAd(trueAdId);
                return;
            }
            if (ad instanceof FullScreenAd) {
                ad.setAdCallback(callback);
                if (activity instanceof Activity) {
                    showFullScreenAd((Activity) activity, trueAdId);
                    return;
                }
                // On this path the ad is left registered, because HelperActivity receives only the
                // key and the show flag in the intent extras.
                try {
                    Intent intent = new Intent(activity, HelperActivity.class);
                    intent.putExtra("IS_SHOW_TENCENT_FULL_VIDEO", true);
                    intent.putExtra("ad_solt_id", trueAdId);
                    intent.addFlags(268435456);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The callback is set before either route, so it is attached whether the ad is shown
            // directly or through HelperActivity.
            if (ad instanceof RewardVideoAd) {
                ad.setAdCallback(callback);
                if (activity instanceof Activity) {
                    showRewardVideoAd((Activity) activity, trueAdId);
                    return;
                }
                try {
                    Intent intent2 = new Intent(activity, HelperActivity.class);
                    intent2.putExtra("IS_SHOW_TT_REWARD_VIDEO", true);
                    intent2.putExtra("ad_solt_id", trueAdId);
                    intent2.addFlags(268435456);
                    activity.startActivity(intent2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            // A stored ad of any other BaseAd class is neither shown nor reported to the callback.
            return;
        }
        // No ad registered under this key yet: create one by slot type and retry
        String adTypeName = adType.name;
        if (trueAdId.contains("splash")) {
            if (adTypeName.equals("image_text")) {
                SplashAdManager splashAdManager = new SplashAdManager(slotId, trueAdId, adType, isLazyLoad);
                putAd(trueAdId, splashAdManager);
            } else {
                FullScreenAd fullScreenAd = new FullScreenAd(slotId, trueAdId, adType, isLazyLoad);
                putAd(trueAdId, fullScreenAd);
            }
            // The recursive call now finds the new entry and returns from one of the branches
            // above, so it runs only one level deep.
            showAdInView(activity, group, trueAdId, slotId, adType, isLazyLoad, callback);
            return;
        }
        if (trueAdId.contains("reward_video")) {
            RewardVideoAd rewardVideoAd = new RewardVideoAd(slotId, trueAdId, adType, isLazyLoad);
            putAd(trueAdId, rewardVideoAd);
            showAdInView(activity, group, trueAdId, slotId, adType, isLazyLoad, callback);
        } else if (trueAdId.contains("fullscreen_video")) {
            FullScreenAd fullScreenAd2 = new FullScreenAd(slotId, trueAdId, adType, isLazyLoad);
            putAd(trueAdId, fullScreenAd2);
            showAdInView(activity, group, trueAdId, slotId, adType, isLazyLoad, callback);
        } else {
            // Only keys matching none of "splash", "reward_video" or "fullscreen_video" reach this
            // point.
            reportNotPreloaded(callback);
        }
    }

    /**
     * Reports error code 20000 with the logged message; with a null callback the failure is only
     * logged.
     */
    private void reportNotPreloaded(AdCallback callback) {
        AdLog.log("\u5148\u52a0\u8f7d\u5e7f\u544a");
        if (callback != null) {
            callback.onError(20000, "\u5148\u52a0\u8f7d\u5e7f\u544a");
        }
    }
}
