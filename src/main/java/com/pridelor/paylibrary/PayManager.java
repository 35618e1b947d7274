package com.pridelor.paylibrary;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import qcom.common.utils.ToastUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * The app's entry to payment: whether it is open, the user's paid state, and the pay page, which
 * opens once the server has opened an order.
 */
public class PayManager {

    /** The pay config has arrived and switches payment on. */
    public boolean isPayOpen() {
        PayConfigData config = PayDataManager.getInstance().getPayConfig();
        return config != null && config.isPayOpen();
    }

    /** Paid, by the open order or by the server's VIP info. */
    public boolean isVip() {
        return "1".equals(PayDataManager.getInstance().getValue("HAS_PAY"))
                || VipInfoManager.getInstance().getVipInfo().isVip;
    }

    /** Paid features are for paying users only. */
    public boolean isPaidFeatureEnabled() {
        return isVip();
    }

    /** A prompt to pay is offered while payment is open and the user has not paid. */
    public boolean isPromptEnabled() {
        return isPayOpen() && !isVip();
    }

    public void showPrompt(Context context) {
        if (isPromptEnabled()) {
            openPayPage(context);
        }
    }

    /** Opens an order with the server and then the pay page with its plans. */
    public void openPayPage(Context context) {
        Context appContext = context.getApplicationContext();
        new PayRepository().goPay(new SimpleCallBack<GoPayData>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.show(appContext, R.string.qnet_pay_error);
            }

            @Override
            public void onSuccess(GoPayData data) {
                Intent intent = new Intent(context, PayExecuteActivity.class);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    /** Adds the entry to the pay page to a host's layout. */
    public void addVipView(ViewGroup viewGroup) {
        TextView entry = new TextView(viewGroup.getContext());
        entry.setText(R.string.qnet_pay_open_vip);
        entry.setOnClickListener(view -> openPayPage(view.getContext()));
        viewGroup.addView(entry);
    }

    public void refreshPayStatus() {
        new PayRepository().refreshPayState(() -> {
        });
    }

    /** The order belongs to the user who leaves. */
    public void onLogout() {
        PayDataManager.getInstance().clearOrder();
    }
}
