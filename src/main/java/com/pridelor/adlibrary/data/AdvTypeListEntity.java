package com.pridelor.adlibrary.data;

import java.util.List;

/**
 * The waterfall slots of the ad-id config, one per ad type.
 */
public class AdvTypeListEntity {
    public String advType;
    public List<WaterfallAdSlotBean> adSlots;

    public static class WaterfallAdSlotBean {
        /** The advertiser (merchant) code, e.g. "byte_dance". */
        public String merCode;
        /** The app's slot, e.g. "splash_01". */
        public String adSlotId;
        /** The platform's position id for that slot. */
        public String posId;
    }
}
