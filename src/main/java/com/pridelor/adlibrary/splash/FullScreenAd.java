/*
 * Loads a CSJ full-screen video for this slot and keeps it until one show consumes it. load must
 * finish through onAdLoaded before show is called; the BaseAd hooks carry every outcome to the
 * listeners.
 */
package com.pridelor.adlibrary.splash;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.base.BaseAd;
import com.pridelor.adlibrary.csj.AdStatusHelper;
import com.pridelor.adlibrary.data.AdConfigData;

/**
 * A full-screen video ad of a slot, loaded from CSJ and shown once.
 */
public class FullScreenAd extends BaseAd {

    private TTFullScreenVideoAd ad;

    public FullScreenAd(String platform, String slotId, AdConfigData.AdType adType, boolean lazyLoad) {
        super(platform, slotId, adType, lazyLoad);
    }

    public void load(Context context) {
        onCsjLoadStart();
        // With the SDK not yet initialised, initialisation is started on the main thread, but this
        // load still fails at once with 8003; a later call may find the SDK ready.
        if (!AdStatusHelper.isInit) {
            AdSdkManager.getInstance().initAdLibraryOnMainThread(context);
            onLoadError(8003, "csj isInit is false");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getPosId(context)).build();
        AdStatusHelper.getManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd loaded) {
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
        // The ad is cleared before showing, so a second show reports 705 instead of showing the
        // same ad again; each load serves one show.
        TTFullScreenVideoAd shown = ad;
        ad = null;
        shown.showFullScreenVideoAd(activity);
        onAdShown(activity);
    }
}
