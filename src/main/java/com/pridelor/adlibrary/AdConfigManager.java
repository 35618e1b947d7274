package com.pridelor.adlibrary;

import com.pridelor.adlibrary.data.AdConfigData;

/**
 * Holds the ad config the preloader fetched; null until a fetch succeeds.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile AdConfigData adConfigData;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfigData getAdConfigData() {
        return adConfigData;
    }

    public void setAdConfigData(AdConfigData adConfigData) {
        this.adConfigData = adConfigData;
    }

    /** Ads are on only once a config has arrived and it switches them on. */
    public boolean isEnabled() {
        AdConfigData data = adConfigData;
        return data != null && data.isShowAds();
    }
}
