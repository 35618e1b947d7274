/*
 * Gives views the paid-order flag stored in AppPreferences and the login state from
 * UserInfoManager, and builds the user name shown on screen.
 */
package com.pridelor.appbase;

import androidx.lifecycle.ViewModel;

import com.pridelor.appbase.vip.PayHelper;
import com.pridelor.login.UserInfoManager;

public class ShareAppViewModel extends ViewModel {

    /**
     * Writes only when the stored flag is not already true, which skips a redundant store write.
     */
    public void setOrderToStatus() {
        if(!isOrderPay()) {
            AppPreferences.getInstance().setOrderPayTrue();
        }
    }

    public void resetOrder() {
        AppPreferences.getInstance().setOrderPayFalse();
    }

    public boolean isOrderPay() {
        return AppPreferences.getInstance().getOrderPay();
    }

    public boolean isLogin() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    /**
     * Reads the name without the login check that getUserName performs.
     */
    public String getUserName2() {
        return UserInfoManager.getInstance().getUserInfo().getUserName();
    }

    /**
     * Not logged in gives the literal "登录". A logged-in user without a paid order gets a non-VIP
     * suffix, so "abc" becomes "abc(您还不是VIP)". The paid check here goes through PayHelper, not
     * isOrderPay above.
     */
    public String getUserName() {
        if (!isLogin()) {
            return "登录";
        }

        boolean isOrder = PayHelper.isOrderPay();
        String userName = UserInfoManager.getInstance().getUserInfo().getUserName();

        if (!isOrder) {
            userName += "(您还不是VIP)";
        }
        return userName;
    }

}
