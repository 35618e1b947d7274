/*
 * Loads a CSJ reward video for this slot and holds it for a single show. show needs a completed
 * load first; every result is reported through the BaseAd hooks to the registered listeners.
 */
package com.pridelor.adlibrary.splash;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.base.BaseAd;
import com.pridelor.adlibrary.csj.AdStatusHelper;
import com.pridelor.adlibrary.data.AdConfigData;

/**
 * A reward video ad of a slot, loaded from CSJ and shown once.
 */
public class RewardVideoAd extends BaseAd {

    private TTRewardVideoAd ad;

    public RewardVideoAd(String platform, String slotId, AdConfigData.AdType adType, boolean lazyLoad) {
        super(platform, slotId, adType, lazyLoad);
    }

    public void load(Context context) {
        onCsjLoadStart();
        // An uninitialised SDK makes this load fail immediately with 8003, while initialisation is
        // requested on the main thread.
        if (!AdStatusHelper.isInit) {
            AdSdkManager.getInstance().initAdLibraryOnMainThread(context);
            onLoadError(8003, "csj isInit is false");
            return;
        }
        // The code id is the CSJ position id that AdIdConfigChecker maps for this platform and
        // slot; it is empty when the config has none.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getPosId(context)).build();
        AdStatusHelper.getManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd loaded) {
                ad = loaded;
                onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        onShowCalled();
        if (ad == null) {
            onShowError(705, "请先加载广告");
            return;
        }
        // Taking the ad and nulling the field before showing makes a repeat show fail with 705.
        TTRewardVideoAd shown = ad;
        ad = null;
        shown.showRewardVideoAd(activity);
        onAdShown(activity);
    }
}
