package com.pridelor.appbase.vip;

import android.content.Context;

import com.pridelor.appbase.AppPreferences;
import com.pridelor.appbase.R;
import com.pridelor.libbase.utils.HintUtils;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.paylibrary.PayUiConfig;
import com.pridelor.qlog.QLog;

/**
 * Payment UI helper utility
 * Encapsulates payment UI related functionality using PayManager
 */
public class PayHelper {

    private final static String TAG = "O00000Oo";

    /**
     * Check if payment feature is enabled
     *
     * @return true if payment is enabled, false otherwise
     */
    public static boolean isPayEnabled() {
        // Each call builds a new PayManager; nothing is cached here.
        return new PayManager().isPayOpen();
    }

    /**
     * Show payment prompt if needed
     * If payment is enabled and user is not VIP, show payment dialog
     *
     * @param context Context
     * @return true if payment prompt was shown, false otherwise
     */
    public static boolean showPayPromptIfNeeded(Context context) {
        // A null context returns false before any pay state is read.
        if (context == null) {
            return false;
        }
        boolean payEnabled = new PayManager().isPayOpen();

        // The pay page and hint appear only when payment is open and the VIP info says non-VIP.
        // True is returned only in that case.
        if (payEnabled && !VipInfoManager.getInstance().getVipInfo().isVip) {
            new PayManager().openPayPage(context);
            HintUtils.showHint(context, R.string.to_pay_hint_text);
            return true;
        }

        return false;
    }

    /**
     * Check if current user is VIP
     *
     * @return true if user is VIP, false otherwise
     */
    public static boolean isVip() {
        return VipInfoManager.getInstance().getVipInfo().isVip;
    }

    /**
     * Check if user can use paid features
     * Returns true if payment is enabled AND the pay library allows paid features
     *
     * @return true if user can use paid features, false otherwise
     */
    public static boolean canUsePaidFeature() {
        // Short-circuits: isPaidFeatureEnabled is not asked while payment is closed.
        return isPayEnabled() && new PayManager().isPaidFeatureEnabled();
    }


    public static boolean isOrderPay(){
        boolean orderPay = AppPreferences.getInstance().getOrderPay();
        QLog.d(TAG,"isOrderPay:"+orderPay);
        return orderPay;
    }

    public static boolean isResetPay(){
        boolean resetPay = PayUiConfig.getInstance().isResetPay();
        QLog.d(TAG,"isResetPay:"+resetPay);
        return resetPay;
    }

    /**
     * Only ever sets the flag to true; nothing here clears it. When both isResetPay and isOrderPay
     * are true, AdManager.canShowAd refuses ads.
     */
    public static void resetPay(){
        PayUiConfig.getInstance().setResetPay(true);
    }
}
