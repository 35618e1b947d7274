package com.pridelor.paylibrary.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends an order to WeChat Pay. Error 1 means WeChat is missing, and the pay page then turns to
 * Alipay; error 2 means WeChat took no request.
 */
public class QWxPay {

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int errNum, String errMsg);

        void onPayCancel(String msg);
    }

    private final Context context;

    private QWxPay(Context context) {
        this.context = context;
    }

    public static QWxPay getInstance(Context context) {
        return new QWxPay(context);
    }

    public void toWxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp,
                        String sign, WxPayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            listener.onPayError(1, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        if (!api.sendReq(req)) {
            listener.onPayError(2, "微信支付请求失败");
        }
    }
}
