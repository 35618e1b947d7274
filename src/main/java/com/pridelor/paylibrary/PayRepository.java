/*
 * Sends the pay server's requests through EasyHttp. Each request wraps its callback in a
 * CallBackProxy typed on QApiResult, so callers receive the inner data type. loadPayConfig and
 * goPay store what they receive in PayDataManager before passing it on, so a callback already sees
 * the new state. refreshPayState is built on goPay. reportOrder discards its outcome.
 */
package com.pridelor.paylibrary;

import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.net.data.UserCommentsData;

import java.util.ArrayList;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * The pay server's requests (paths under the shell's HTTP base URL).
 */
public class PayRepository {

    /** How a pay-state refresh ended: the server answered, or it could not be asked. */
    public interface Listener {
        /**
         * Called when the order could not be fetched, and also on success unless onNetSuccess is
         * overridden.
         */
        void onComplete();

        /**
         * Falls back to onComplete, so a lambda that supplies only onComplete, as VipRefresher
         * does, runs the same code whether the server answered or not.
         */
        default void onNetSuccess() {
            onComplete();
        }
    }

    /** Fetches the pay config of the app's channel into PayDataManager. */
    public void loadPayConfig(SimpleCallBack<PayConfigData> callBack) {
        // String.valueOf turns a channel that has not been set into the text "null" rather than
        // failing, so config loads before initWithChannel send that value.
        EasyHttp.O00000o("pay/getConfig")
                .O00000o("channel", String.valueOf(PayUiConfig.getInstance().getChannel()))
                .execute(new CallBackProxy<QApiResult<PayConfigData>, PayConfigData>(new SimpleCallBack<PayConfigData>() {
                    @Override
                    public void onError(ApiException e) {
                        // callBack may be null; PayUiConfig.initWithChannel passes null and relies
                        // only on the stored config.
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(PayConfigData data) {
                        // Stored before the caller is told, so isPayOpen and isEnabled already
                        // reflect the new config inside onSuccess.
                        PayDataManager.getInstance().setPayConfig(data);
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }
                }) {
                });
    }

    /** Opens (or reopens) the user's order and keeps it in PayDataManager. */
    public void goPay(SimpleCallBack<GoPayData> callBack) {
        // Sends the held order number, which is "" when no order is held (PayDataManager returns
        // "" for missing keys), so a later call carries the order from the previous one.
        EasyHttp.O00000o0("pay/goPay")
                .O00000o("orderNum", PayDataManager.getInstance().getValue("ORDER_NUM"))
                .execute(new CallBackProxy<QApiResult<GoPayData>, GoPayData>(new SimpleCallBack<GoPayData>() {
                    @Override
                    public void onError(ApiException e) {
                        // Unlike loadPayConfig, callBack is not null-checked here, so callers must
                        // pass one.
                        callBack.onError(e);
                    }

                    @Override
                    public void onSuccess(GoPayData data) {
                        // A null body leaves the previously held order and its values in place,
                        // because setGoPayData reads fields of data.
                        if (data != null) {
                            PayDataManager.getInstance().setGoPayData(data);
                        }
                        // Forwarded even when data is null, so callers get onSuccess with null in
                        // that case.
                        callBack.onSuccess(data);
                    }
                }) {
                });
    }

    /** Asks the server for the order again, so HAS_PAY follows the server. */
    public void refreshPayState(Listener listener) {
        goPay(new SimpleCallBack<GoPayData>() {
            @Override
            public void onError(ApiException e) {
                listener.onComplete();
            }

            @Override
            public void onSuccess(GoPayData data) {
                // Because this goes through goPay, a successful refresh also replaces the held
                // order, and HAS_PAY with it, before the listener runs.
                listener.onNetSuccess();
            }
        });
    }

    public void getUserComments(SimpleCallBack<ArrayList<UserCommentsData>> callBack) {
        // Passes the caller's callback straight into the proxy; nothing is stored.
        EasyHttp.O00000o("pay/getUserComments")
                .execute(new CallBackProxy<QApiResult<ArrayList<UserCommentsData>>, ArrayList<UserCommentsData>>(callBack) {
                });
    }

    /** Reports a failed or unconfirmed pay step of the current order. */
    public void reportOrder(String eventType, String reason) {
        // Tagged with the held order number, which is "" when no order is held.
        EasyHttp.O00000o0("pay/reportOrder")
                .O00000o("orderNum", PayDataManager.getInstance().getValue("ORDER_NUM"))
                .O00000o("eventType", eventType)
                .O00000o("reason", reason)
                .execute(new CallBackProxy<QApiResult<String>, String>(new SimpleCallBack<String>() {
                    // Both outcomes are ignored, so the caller gets no signal whether the report
                    // arrived.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                    }
                }) {
                });
    }
}
