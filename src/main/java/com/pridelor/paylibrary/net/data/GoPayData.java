package com.pridelor.paylibrary.net.data;

import java.util.List;

/**
 * The order the server opens for the pay page (pay/goPay): its number, whether it is paid, the
 * member name and price shown, the plans on offer and the bottom banner.
 */
public class GoPayData {
    public String orderNum;
    public String hasPay;
    public String buyInfo;
    public String aliPrice;
    public List<VipTypeInfo> vipTypeList;
    public BannerData banner;

    /** One plan: its number, title, price, description, promotion and struck-through flag. */
    public static class VipTypeInfo {
        private String vipTypeNum;
        private String title;
        private String price;
        private String description;
        private String promote;
        private boolean deleteLine;

        public String getVipTypeNum() {
            return vipTypeNum;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getPromote() {
            return promote;
        }

        public boolean isDeleteLine() {
            return deleteLine;
        }
    }
}
