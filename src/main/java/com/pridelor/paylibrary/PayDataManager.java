package com.pridelor.paylibrary;

import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay state of this process: the pay config, the open order and its values under the keys
 * the pay page reads ("ORDER_NUM", "HAS_PAY", "BUY_INFO ", "ALI_PRICE"). A missing value reads "".
 */
public class PayDataManager {
    private static final PayDataManager INSTANCE = new PayDataManager();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();
    private volatile PayConfigData payConfig;
    private volatile GoPayData goPayData;

    public static PayDataManager getInstance() {
        return INSTANCE;
    }

    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void putValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public PayConfigData getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(PayConfigData payConfig) {
        this.payConfig = payConfig;
    }

    /** Takes the order the server opened: its values, plans and banner. */
    public void setGoPayData(GoPayData data) {
        goPayData = data;
        putValue("ORDER_NUM", data.orderNum);
        putValue("HAS_PAY", data.hasPay);
        putValue("BUY_INFO ", data.buyInfo);
        putValue("ALI_PRICE", data.aliPrice);
    }

    public List<GoPayData.VipTypeInfo> getVipTypeList() {
        GoPayData data = goPayData;
        return data == null ? null : data.vipTypeList;
    }

    public BannerData getBannerData() {
        GoPayData data = goPayData;
        return data == null ? null : data.banner;
    }

    /** Drops the order (on logout); the pay config stays. */
    public void clearOrder() {
        goPayData = null;
        values.clear();
    }
}
