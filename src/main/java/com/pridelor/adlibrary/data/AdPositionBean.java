package com.pridelor.adlibrary.data;

/**
 * The round-robin record of one slot: the next advertiser and ad type to show.
 */
public class AdPositionBean {
    public int advertiserIndex;
    public int adTypeIndex;
}
