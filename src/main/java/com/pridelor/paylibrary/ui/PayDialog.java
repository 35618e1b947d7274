/*
 * Dialog that lets the user pick a pay channel for a plan. The caller sets the plan and the
 * listener on the instance before showing it. onCreateDialog builds an AlertDialog whose title
 * shows the plan's price and whose item list offers Alipay then WeChat Pay. Tapping an item passes
 * its position and the plan to the listener.
 */
package com.pridelor.paylibrary.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pridelor.paylibrary.R;

/**
 * Lets the user pick the pay channel for a plan: position 0 Alipay, 1 WeChat Pay.
 */
public class PayDialog extends DialogFragment {

    public interface PayListener {
        void onPay(int position, PayExecuteActivity.VipType item);
    }

    /**
     * May be null; the title is then empty and null is passed to onPay.
     */
    private PayExecuteActivity.VipType vipType;
    private PayListener payListener;

    public static PayDialog newInstance() {
        return new PayDialog();
    }

    public void setPrice(PayExecuteActivity.VipType vipType) {
        this.vipType = vipType;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no plan set, the title is an empty string instead of a formatted price.
        String title = vipType == null ? "" : getString(R.string.qnet_pay_price, vipType.getPrice());
        // The order of this array sets the positions the listener receives: 0 for Alipay and 1 for
        // WeChat Pay. Reordering it changes which channel each position means.
        String[] channels = {getString(R.string.qnet_pay_ali), getString(R.string.qnet_pay_wx)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(channels, (dialog, which) -> {
                    // Without a listener, tapping an item only closes the dialog, since an
                    // AlertDialog item list dismisses on selection.
                    if (payListener != null) {
                        payListener.onPay(which, vipType);
                    }
                })
                .create();
    }
}
