package com.pridelor.adlibrary.data;

/**
 * The ad-id config (ad/advIdConfig): how ads are served, "waterfallFlow" or by the slot config.
 */
public class AdAdvId {
    public String advShowType;
}
