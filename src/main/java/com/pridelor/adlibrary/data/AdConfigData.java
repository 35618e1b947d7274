package com.pridelor.adlibrary.data;

import java.util.List;

/**
 * The ad config (ad/getConfig): the switch, and per slot its advertisers and their ad types.
 */
public class AdConfigData {
    public boolean showAds;
    public boolean holiday;
    public List<Config> config;

    public boolean isShowAds() {
        return showAds;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public static class Config {
        public String adSlotId;
        public boolean advertiserRoundAble;
        public List<Advertiser> advertiser;
    }

    public static class Advertiser {
        public String name;
        public int rate;
        public boolean configurable;
        public boolean adTypeRoundAble;
        public List<AdType> adType;
        public List<AdvertSet> advertSet;
    }

    public static class AdType {
        public String name;
        public int rate;
        public int newOldLine;
    }

    /** One configured placement of a configurable advertiser. */
    public static class AdvertSet {
    }
}
