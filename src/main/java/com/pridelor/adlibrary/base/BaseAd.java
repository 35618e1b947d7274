package com.pridelor.adlibrary.base;

import android.content.Context;

import com.pridelor.adlibrary.AdIdConfigChecker;
import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.SplashAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.utils.AdLog;

/**
 * One ad of a slot on one platform ("byte_dance" or "tencent_you_liang_hui"). Subclasses load and
 * show it through the platform's SDK and report each event here, which passes it on to the
 * app's load listener, a show waiting for the load, and the show's callback. A failed load may
 * switch to the other platform once.
 */
public abstract class BaseAd {

    /** The platform the ad is loaded from; a switch changes it. */
    protected String platform;
    protected final String slotId;
    protected final AdConfigData.AdType adType;
    protected final boolean lazyLoad;

    private boolean platformSwitched;
    private SplashAd.AdLoadListener loadListener;
    private SplashAd.AdLoadListener adLoadListener;
    private SplashAd.AdCallback adCallback;

    public BaseAd(String platform, String slotId, AdConfigData.AdType adType, boolean lazyLoad) {
        this.platform = platform == null ? "" : platform;
        this.slotId = slotId;
        this.adType = adType;
        this.lazyLoad = lazyLoad;
    }

    public void setLoadListener(SplashAd.AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** A show that waits for the load it started. */
    public void setAdLoadListener(SplashAd.AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdCallback(SplashAd.AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /** The platform's position id for this slot. */
    protected String getPosId(Context context) {
        return new AdIdConfigChecker().getPosId(platform, slotId);
    }

    protected boolean canSwitchPlatform() {
        return !platformSwitched;
    }

    protected void onPlatformSwitched() {
        platformSwitched = true;
        AdLog.log(slotId + " switched to " + platform);
    }

    protected void onTencentLoadStart() {
        AdLog.log(slotId + " load from tencent");
    }

    protected void onCsjLoadStart() {
        AdLog.log(slotId + " load from csj");
    }

    protected void onAdLoaded() {
        SplashAd.AdLoadListener waiting = adLoadListener;
        adLoadListener = null;
        if (waiting != null) {
            waiting.onLoadSuccess();
        }
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    /** The load failed for good: the load listeners and a waiting show hear of it. */
    protected void onLoadError(int code, String msg) {
        AdLog.log(slotId + " load error " + code + ": " + msg);
        SplashAd.AdLoadListener waiting = adLoadListener;
        adLoadListener = null;
        if (waiting != null) {
            waiting.onLoadError(code, msg);
        }
        if (loadListener != null) {
            loadListener.onLoadError(code, msg);
        }
        if (adCallback != null) {
            adCallback.onError(code, msg);
        }
    }

    protected void onShowCalled() {
        AdLog.log(slotId + " show on " + platform);
    }

    protected void onShowError(int code, String msg) {
        AdLog.log(slotId + " show error " + code + ": " + msg);
        if (adCallback != null) {
            adCallback.onError(code, msg);
        }
    }

    protected void onAdShown(Context context) {
        AdSdkManager.getInstance().sendAdEvent("show:" + slotId);
        if (adCallback != null) {
            adCallback.onShow();
        }
    }

    protected void onAdClicked() {
        AdSdkManager.getInstance().sendAdEvent("click:" + slotId);
        if (adCallback != null) {
            adCallback.onClick();
        }
    }

    protected void onAdDismissed() {
        AdLog.log(slotId + " dismissed");
    }

    protected void onAdSkipped() {
        if (adCallback != null) {
            adCallback.onAdSkip();
        }
    }

    /** The ad is over, by skip or countdown: the show's callback hears one close. */
    protected void onAdFinished() {
        if (adCallback != null) {
            adCallback.adClose();
        }
    }

    protected void reportTencentError(Context context, int code, String msg, String posId) {
        AdLog.log("tencent error " + code + " at " + posId + ": " + msg);
    }

    protected void reportCsjError(Context context, int code, String msg, String posId) {
        AdLog.log("csj error " + code + " at " + posId + ": " + msg);
    }
}
