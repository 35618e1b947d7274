/*
 * Resolves one ad position to an advertiser, slot and ad type through a fresh AdSlotLoader, then
 * hands that choice to AdManager to preload or show. The position is fixed at build time; preload
 * reports through the load listener and the show methods through the ad callback, and a failed
 * selection reaches both. Every listener given to AdManager is wrapped so that each event is
 * posted to the main looper's handler, whatever thread raises it.
 */
package com.pridelor.adlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pridelor.adlibrary.data.AdConfigData;

import java.util.List;

/**
 * The app's entry to one ad position: picks the slot's advertiser and ad type from the ad config
 * (AdSlotLoader), then loads or shows through AdManager. Its callbacks run on the main thread.
 */
public class SplashAd {

    /** What happens to a shown ad. */
    public interface AdCallback {
        void onShow();

        default void onClick() {
        }

        void adClose();

        void onError(int code, String msg);

        default void onAdSkip() {
        }
    }

    /** How a load ends. */
    public interface AdLoadListener {
        void onLoadSuccess();

        void onLoadError(int code, String msg);
    }

    /**
     * One handler on the main looper, shared by every instance, so callbacks run on the UI thread
     * in the order they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final int position;
    private final AdLoadListener loadListener;
    private final AdCallback adCallback;

    private SplashAd(Builder builder) {
        position = builder.position;
        loadListener = builder.loadListener;
        adCallback = builder.adCallback;
    }

    /** Loads the position's splash ad for a later show. */
    public void preload(Context context) {
        select(context, AdConstants.SPLASH, new AdSlotLoader.AdLoadListener() {
            @Override
            public void onAdReady(boolean isConfigurable, List<AdConfigData.AdvertSet> advertSet, AdConfigData.AdvertSet bean,
                                  String slotId, String advertiserName, AdConfigData.AdType adType, boolean isHoliday) {
                // Of the selection, only the slot id, advertiser name and ad type are used; the
                // final false is passed to AdManager as it stands.
                AdManager.getInstance().loadAd(context, advertiserName, slotId, adType, false, mainThread(loadListener));
            }

            @Override
            public void onError(int code, String message) {
                // A failed selection here reaches the load listener only; no ad callback fires for
                // a preload.
                onLoadFailed(code, message);
            }
        });
    }

    /** Shows the position's splash ad in the container. */
    public void showSplash(ViewGroup container) {
        // The container's own context is used for both selection and showing.
        show(container.getContext(), container, AdConstants.SPLASH);
    }

    /** Shows the position's splash ad full screen, without a container. */
    public void show(Context context) {
        show(context, null, AdConstants.SPLASH);
    }

    public void showRewardVideo(Context context) {
        show(context, null, AdConstants.REWARD_VIDEO);
    }

    /**
     * A null container, as passed by show(Context) and showRewardVideo, goes to AdManager
     * unchanged.
     */
    private void show(Context context, ViewGroup container, String slotName) {
        select(context, slotName, new AdSlotLoader.AdLoadListener() {
            @Override
            public void onAdReady(boolean isConfigurable, List<AdConfigData.AdvertSet> advertSet, AdConfigData.AdvertSet bean,
                                  String slotId, String advertiserName, AdConfigData.AdType adType, boolean isHoliday) {
                AdManager.getInstance().showAdInView(context, container, slotId, advertiserName, adType, false, mainThread(adCallback));
            }

            @Override
            public void onError(int code, String message) {
                // A failed selection for a show tells both listeners: the load listener through
                // onLoadFailed, then the callback's onError, each posted separately.
                onLoadFailed(code, message);
                if (adCallback != null) {
                    mainHandler.post(() -> adCallback.onError(code, message));
                }
            }
        });
    }

    private void select(Context context, String slotName, AdSlotLoader.AdLoadListener listener) {
        // The listener is set before loadAd so that a result raised during loadAd itself still
        // reaches it; each call builds its own loader for this slot name and position.
        AdSlotLoader loader = new AdSlotLoader(context, slotName, position);
        loader.setListener(listener);
        loader.loadAd();
    }

    private void onLoadFailed(int code, String message) {
        if (loadListener != null) {
            mainHandler.post(() -> loadListener.onLoadError(code, message));
        }
    }

    /**
     * Returns null for a null listener, so AdManager gets no wrapper; otherwise every event is
     * reposted to the main thread instead of running inline.
     */
    private static AdLoadListener mainThread(AdLoadListener listener) {
        if (listener == null) {
            return null;
        }
        return new AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                mainHandler.post(listener::onLoadSuccess);
            }

            @Override
            public void onLoadError(int code, String msg) {
                mainHandler.post(() -> listener.onLoadError(code, msg));
            }
        };
    }

    /**
     * Same wrapping for the show callback; onClick and onAdSkip are forwarded too, so the caller's
     * overrides, or the empty defaults, run on the main thread.
     */
    private static AdCallback mainThread(AdCallback callback) {
        if (callback == null) {
            return null;
        }
        return new AdCallback() {
            @Override
            public void onShow() {
                mainHandler.post(callback::onShow);
            }

            @Override
            public void onClick() {
                mainHandler.post(callback::onClick);
            }

            @Override
            public void adClose() {
                mainHandler.post(callback::adClose);
            }

            @Override
            public void onError(int code, String msg) {
                mainHandler.post(() -> callback.onError(code, msg));
            }

            @Override
            public void onAdSkip() {
                mainHandler.post(callback::onAdSkip);
            }
        };
    }

    public static class Builder {
        private int position;
        private AdLoadListener loadListener;
        private AdCallback adCallback;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLoadListener(AdLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder setAdCallback(AdCallback adCallback) {
            this.adCallback = adCallback;
            return this;
        }

        /**
         * Unset fields leave position 0 and no listeners.
         */
        public SplashAd build() {
            return new SplashAd(this);
        }
    }
}
