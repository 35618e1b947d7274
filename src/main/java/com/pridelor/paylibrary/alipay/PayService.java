/*
 * Hands an order string to the Alipay SDK on a new thread, because payV2 blocks until the payment
 * flow ends. It then posts the result to the main thread: status "9000" calls onPaySuccess, "6001"
 * calls onPayCancel with the memo, and any other status calls onPayError. getInstance creates a
 * new service bound to the given activity on every call.
 */
package com.pridelor.paylibrary.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an order to the Alipay SDK off the main thread and reports its result status on the
 * main thread: 9000 paid, 6001 cancelled, anything else an error.
 */
public class PayService {

    public interface PayListener {
        void onPaySuccess();

        void onPayError(int errNum, String errMsg);

        void onPayCancel(String msg);
    }

    private final Activity activity;

    private PayService(Activity activity) {
        this.activity = activity;
    }

    public static PayService getInstance(Activity activity) {
        return new PayService(activity);
    }

    public void toAliPay(String orderInfo, PayListener listener) {
        // Created on the calling thread but bound to the main looper, so the listener runs on the
        // main thread whichever thread calls toAliPay.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            String memo = result.get("memo");
            main.post(() -> {
                if ("9000".equals(status)) {
                    listener.onPaySuccess();
                } else if ("6001".equals(status)) {
                    listener.onPayCancel(memo);
                } else {
                    int code;
                    // A missing or non-numeric status makes parseInt throw, which is reported as
                    // code -1. For example, "4000" gives onPayError(4000, memo), and null gives
                    // onPayError(-1, memo).
                    try {
                        code = Integer.parseInt(status);
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    listener.onPayError(code, memo);
                }
            });
        }).start();
    }
}
