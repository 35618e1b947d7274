package com.pridelor.paylibrary.net.data;

/**
 * The server's Alipay order (pay/goAliPay): the signed order string for the Alipay SDK.
 */
public class AliPayData {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
