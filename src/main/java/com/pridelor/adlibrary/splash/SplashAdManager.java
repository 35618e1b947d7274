/*
 * Loads and shows a splash ad from one of two ad networks, the Tencent SplashAD SDK or the CSJ
 * SDK, chosen by the inherited platform string. loadAd starts SDK initialisation and, when the
 * callback for the current platform arrives, fetches an ad without showing it, keeping the result
 * in tencentAd or csjSplashAd. show displays whichever ad is held, or registers a load listener
 * and loads first. A load failure on either network may switch platform to the other one and
 * retry, using container and showPending to decide whether to load again or re-show into the same
 * view group.
 */
package com.pridelor.adlibrary.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pridelor.adlibrary.AdInitHelper;
import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.adlibrary.base.BaseAd;
import com.pridelor.adlibrary.csj.AdStatusHelper;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.SplashAd.AdLoadListener;
import com.pridelor.adlibrary.utils.AdLog;
import com.pridelor.adlibrary.utils.DisplayUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.Objects;

import qcom.common.log.LogUtils;

/**
 * 描述: 开屏广告管理类
 */
public class SplashAdManager extends BaseAd {

    /**
     * Passed as the last argument of both networks' load requests, so each fetch is given 5000 ms.
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Set only when a CSJ ad has finished rendering; show takes it and clears it, so each loaded
     * CSJ ad is shown at most once.
     */
    private CSJSplashAd csjSplashAd;
    /**
     * Set only in onADLoaded, so it is non-null only after a successful Tencent fetch; cleared on
     * dismissal, on a zero countdown tick and on a no-ad result.
     */
    private SplashAD tencentAd;

    /**
     * Remembered by show so a platform switch after a failed load can re-show into the same view
     * group.
     */
    private ViewGroup container;
    /**
     * Set by show and never reset here; once true, load failures retry through show instead of
     * loadAd.
     */
    private boolean showPending;

    /**
     * Last countdown value from onADTick. A non-zero value at dismissal is reported as a skip:
     * dismissed with 2300 ms left fires onAdSkipped, while a final tick of 0 does not.
     */
    private long remainingMillis = 0;

    public SplashAdManager(String posId, String appId, AdConfigData.AdType type, boolean hasInitGdtOnSplash) {
        super(posId, appId, type, hasInitGdtOnSplash);
    }

    /**
     * The listener removes itself only when the callback matching the current platform arrives, so
     * a callback for the other SDK is ignored and the listener keeps waiting.
     */
    public void loadAd(final Context context) {
        LogUtils.d("load,加载开屏广告");
        AdSdkManager.getInstance().addStateListener(new AdSdkManager.InitStateListener() {
            @Override
            public void onStateChanged() {
                LogUtils.d("onInitGdtCallback");
                // platform is read when the callback fires, not when the listener is registered,
                // so a switch made in between changes which SDK gets loaded.
                if (platform.equals("tencent_you_liang_hui")) {
                    AdSdkManager.getInstance().removeStateListener(this);
                    loadTencentSplashAd(context);
                }
            }

            @Override
            public void onAdStateChanged() {
                LogUtils.d("onIntCSJCallback");
                if (platform.equals("byte_dance")) {
                    AdSdkManager.getInstance().removeStateListener(this);
                    loadCsjSplashAd(context);
                }
            }
        }).initAllSdk(context);
    }

    /**
     * Prefers a held Tencent ad, then a held CSJ ad, and otherwise loads first; platform is
     * overwritten to match the ad actually being shown.
     */
    public void show(ViewGroup viewGroup) {
        AdLog.log("展示开屏广告");
        container = viewGroup;
        showPending = true;
        if (tencentAd != null) {
            platform = "tencent_you_liang_hui";
            LogUtils.d("show");
            showTencentSplashAd(viewGroup);
        } else if (csjSplashAd != null) {
            platform = "byte_dance";
            showCsjSplashAd(viewGroup);
        } else {
            AdLog.log("展示加载开屏广告");
            LogUtils.d("展示加载开屏广告");
            // On load success show is re-entered with the same viewGroup, so if an ad field has
            // been set by then one of the first two branches runs.
            setAdLoadListener(new AdLoadListener() {
                @Override
                public void onLoadSuccess() {
                    if (viewGroup != null) {
                        // 拉取成功，展示广告
                        show(viewGroup);
                    } else {
                        onShowError(2700, "container is null");
                    }
                }

                @Override
                public void onLoadError(int errorCode, String errorMsg) {

                }
            });
            // With a null container no load is started and error 2700 is reported instead.
            if (viewGroup != null) {
                loadAd(viewGroup.getContext());
            } else {
                // 没有传viewGroup
                onShowError(2700, "container is null");
            }
        }
        // Runs on every call, so a show that waits for a load and then re-enters itself calls
        // onShowCalled twice in total.
        onShowCalled();
    }

    private void showTencentSplashAd(ViewGroup viewGroup) {
        LogUtils.d("showTecentSplashAd");
        AdLog.log("展示腾讯广告");
        // A null container throws NullPointerException here, before the missing-ad check below is
        // reached.
        Objects.requireNonNull(viewGroup, "viewGroup container is null");
        if (tencentAd != null) {
            tencentAd.showAd(viewGroup);
        } else {
            onShowError(705, "请先加载广告");
        }
    }

    private void showCsjSplashAd(final ViewGroup viewGroup) {
        AdLog.log("adinit:展示穿山甲广告");
        // The work is posted to the main looper, so csjSplashAd is read when the Runnable runs,
        // not when this method is called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                LogUtils.d("adinit:showTTSplashAd");
                if (csjSplashAd == null) {
                    onShowError(705, "请先加载广告");
                    return;
                }

                // The field is cleared before showing so a second show cannot attach the same
                // splash view again; another show needs a fresh load.
                final CSJSplashAd ad = csjSplashAd;
                csjSplashAd = null; // 使用了就要设置为null

                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        LogUtils.d("onAdShow");
                        platform = "byte_dance";
                        long endTime = System.currentTimeMillis();
                        LogUtils.d("adinit: start time,展示穿山甲成功时间:" + (endTime - startTime));
                        LogUtils.d("adinit: start time,展示穿山甲成功总时间:" + (endTime - AdInitHelper.initStartTime));
                        onAdShown(viewGroup.getContext());
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        LogUtils.d("onAdClicked");
                        onAdClicked();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int type) {
                        LogUtils.d("onSplashAdClose : type : " + type);
                        // Types 1 and 3 are handled as a user skip, firing dismissed, skipped and
                        // finished in that order; types 2 and 4 and any other value fire only
                        // finished.
                        if (1 == type || 3 == type) {
                            LogUtils.d("onAdSkip");
                            onAdDismissed();
                            onAdSkipped();
                            onAdFinished();

                        } else if (2 == type || 4 == type) {
                            // 倒计时结束
                            LogUtils.d("onAdTimeOver");
                            onAdFinished();
                        } else {
                            LogUtils.d("else onAdTimeOver");
                            onAdFinished();
                        }
                    }
                });

                // 设置下载监听，4 为下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener());
                }

                // 展示广告，广告信息层会被添加到广告容器里。
                View view = ad.getSplashView();
                // The view is detached from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has one.
                ViewParent parentView = view.getParent();
                if (parentView != null && parentView instanceof ViewGroup) {
                    ((ViewGroup) parentView).removeView(view);
                }
                Objects.requireNonNull(viewGroup, "viewGroup container is null");
                // The container is emptied so the splash view is its only child.
                viewGroup.removeAllViews();
                viewGroup.addView(view);
            }
        });
    }

    /**
     * Only fetches; the ad becomes available to show once onADLoaded stores it in tencentAd.
     */
    private void loadTencentSplashAd(final Context context) {
        onTencentLoadStart();
        final long startTime = System.currentTimeMillis();
        LogUtils.d("adinit:loadTecentSplashAd");
        final String posId = getPosId(context);
        LogUtils.d("loadTecentSplashAd posId:" + posId);
        AdLog.log("拉取腾讯广告");
        if (TextUtils.isEmpty(posId)) {
            // posId为空时，回调错误码8000
            onTencentLoadFailed(context, 8000, "该广告位id为空");
            return;
        }

        // Instead of waiting, this attempt starts GDT initialisation and fails at once with 8004,
        // which may switch the load to CSJ.
        if (!AdSdkManager.getInstance().isGdtInitialized()) {
            AdSdkManager.getInstance().initGdtSdk(context);
            onTencentLoadFailed(context, 8004, "gdt not init");
            return;
        }

        // The one-element array lets the anonymous listener reach the SplashAD created by the same
        // constructor call it is passed to.
        final SplashAD[] loadingAd = new SplashAD[1];
        loadingAd[0] = new SplashAD(context, posId, new SplashADListener() {
            @Override
            public void onADClicked() {
                // 点击广告的回调
                if (tencentAd != null) {
                    Map<String, Object> extra = tencentAd.getExtraInfo();
                    LogUtils.i("SplashADClicked clickUrl: " + (extra != null ? extra.get("clickUrl") : ""));
                }
                onAdClicked();
            }

            @Override
            public void onADDismissed() {
                // 开屏广告消失时的回调
                LogUtils.i("SplashADDismissed");
                onAdDismissed();
                if (remainingMillis != 0) {
                    onAdSkipped();
                }
                onAdFinished();
                if (tencentAd != null) {
                    tencentAd = null;
                }
            }

            @Override
            public void onADExposure() {
                // 开屏广告展示的回调
                LogUtils.i("SplashADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // 广告加载完成的回调
                LogUtils.i("adinit:加载成功，SplashADFetch expireTimestamp:" + (System.currentTimeMillis() - startTime));
                // The only place tencentAd is assigned, so a fetch that fails never leaves an
                // unloaded ad in the field.
                tencentAd = loadingAd[0];
                onAdLoaded();
            }

            @Override
            public void onADPresent() {
                // 广告展示的回调
                LogUtils.i("SplashADPresent");
                long endTime = System.currentTimeMillis();
                LogUtils.d("adinit: start time,展示优量汇成功时间:" + endTime);
                LogUtils.d("adinit: start time,展示优量汇成功总时间:" + (endTime - AdInitHelper.initStartTime));
                onAdShown(context);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 广告剩余时间回调
                remainingMillis = millisUntilFinished;
                LogUtils.i("SplashADTick " + millisUntilFinished + "ms");
                // Dropping the reference at the end of the countdown keeps a later show from
                // reusing a finished ad.
                if (millisUntilFinished == 0 && tencentAd != null) {
                    tencentAd = null;
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // 加载广告失败的回调
                LogUtils.i(String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        error.getErrorCode(), error.getErrorMsg()));
                // The error is reported first, then handed to the failure handler, which may
                // switch to CSJ.
                reportTencentError(context, error.getErrorCode(), error.getErrorMsg(), posId);
                onTencentLoadFailed(context, error.getErrorCode(), error.getErrorMsg());
                if (tencentAd != null) {
                    tencentAd = null;
                }
            }
        }, TIMEOUT_MS);
        // 只拉取广告，展示时再调用 showAd
        loadingAd[0].fetchAdOnly();
    }

    // 腾讯加载失败
    private void onTencentLoadFailed(Context context, int errorCode, String errorMsg) {
        AdLog.log("拉取腾讯广告失败:" + errorMsg);
        LogUtils.d("拉取腾讯广告失败:" + errorMsg);
        // When switching is allowed, platform becomes CSJ and both held ads are dropped. Before
        // show, loadAd then waits for the CSJ callback; after show, show(container) finds both
        // fields null and takes its load-then-show branch. Otherwise the error goes to
        // onLoadError.
        if (canSwitchPlatform()) {
            platform = "byte_dance";
            if (csjSplashAd != null) {
                csjSplashAd = null;
            }
            if (tencentAd != null) {
                tencentAd = null;
            }
            onPlatformSwitched();
            if (!showPending) {
                // 拉取穿山甲广告
                loadAd(context);
            } else {
                // 已调用过展示，重新展示
                show(container);
            }
        } else {
            onLoadError(errorCode, errorMsg);
        }
    }

    // 穿山甲加载失败
    private void onCsjLoadFailed(Context context, int errorCode, String errorMsg) {
        AdLog.log("拉取穿山甲广告失败:" + errorMsg);
        LogUtils.d("拉取穿山甲广告失败:" + errorMsg);
        // Mirror of the Tencent handler with the platforms swapped: a CSJ failure moves to Tencent
        // and retries by load or show under the same showPending rule.
        if (canSwitchPlatform()) {
            platform = "tencent_you_liang_hui";
            if (csjSplashAd != null) {
                csjSplashAd = null;
            }
            if (tencentAd != null) {
                tencentAd = null;
            }
            onPlatformSwitched();
            if (!showPending) {
                // 拉取腾讯广告
                loadAd(context);
            } else {
                // 已调用过展示，重新展示
                show(container);
            }
        } else {
            onLoadError(errorCode, errorMsg);
        }
    }

    /**
     * The CSJ ad is stored only on render success, not on load success, so show only ever receives
     * a rendered ad.
     */
    private void loadCsjSplashAd(final Context context) {
        onCsjLoadStart();
        final long startTime = System.currentTimeMillis();
        LogUtils.d("adinit:loadTTSplashAd");
        final String posId = getPosId(context);
        LogUtils.d("穿山甲开屏图文广告位id:" + posId);
        AdLog.log("拉取穿山甲广告");

        if (TextUtils.isEmpty(posId)) {
            // posId为空时，回调错误码8000
            onCsjLoadFailed(context, 8000, "该广告位id为空");
            return;
        }

        int orientation = context.getResources().getConfiguration().orientation;
        // The requested image size is the screen width and height as reported by DisplayUtils.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context))
                .build();

        // 穿山甲未初始化时，先初始化并按失败处理
        if (!AdStatusHelper.isInit) {
            // Initialisation is started on the main thread and this attempt fails with 8003, which
            // may switch the load to Tencent.
            AdSdkManager.getInstance().initAdLibraryOnMainThread(context);
            onCsjLoadFailed(context, 8003, "csj isInit is false");
            return;
        }

        AdStatusHelper.getManager().createAdNative(context).loadSplashAd(adSlot,
                new TTAdNative.CSJSplashAdListener() {

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        LogUtils.d("adinit:loadTTSplashAd onSplashLoadSuccess");
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        final int code = error.getCode();
                        final String message = error.getMsg();
                        LogUtils.d("loadTTSplashAd " + "onSplashLoadFail code:" + code + "message:" + message);
                        reportCsjError(context, code, message, posId);
                        // 加载失败
                        onCsjLoadFailed(context, code, message);
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        int interactionType = ad.getInteractionType();
                        long endTime = System.currentTimeMillis();
                        LogUtils.d("adinit:loadTTSplashAd onSplashRenderSuccess : " + (endTime - startTime));
                        LogUtils.d("adinit:loadTTSplashAd onSplashRenderSuccess interactionType: " + interactionType);
                        // 广告加载完成
                        csjSplashAd = ad;
                        onAdLoaded();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        final int code = error.getCode();
                        final String message = error.getMsg();
                        LogUtils.d("loadTTSplashAd onSplashRenderFail code:" + code + "message:" + message);
                        reportCsjError(context, code, message, posId);
                        // 渲染失败
                        onCsjLoadFailed(context, code, message);
                    }

                }, TIMEOUT_MS);
    }

}
