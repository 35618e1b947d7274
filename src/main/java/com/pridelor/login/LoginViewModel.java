/*
 * Runs the server side of login and its shared ending. bindUuidAndUnionId sends the stored openId
 * to LoginManager's bind path. bindPhone and bindKeyLoginUuid send a phone and captcha or a
 * one-tap token and save the returned user through shareLoginUser; deviceLogin calls the device
 * endpoint and saves the returned profile. Success reaches finishLoginWithUserId, which hands an
 * HttpHeaders carrying "userId" to com.zhouyou.http.O000000o_2, may notify LoginManager, refreshes
 * payment state and finishes the activity. On failure, logged-in state is cleared and LoginManager
 * gets the error.
 */
package com.pridelor.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.login.error.LoginException;
import com.pridelor.login.http.entity.LoginEntity;
import com.pridelor.login.http.entity.bean.DeviceLoginBean;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.paylibrary.PayUiConfig;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import qcom.common.QApiResult;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.model.HttpHeaders;

/**
 * Runs the openId bind, phone bind and device login flows. Each one ends either in
 * finishLoginWithUserId or in a failure path that notifies LoginManager.
 */
public class LoginViewModel extends ViewModel {
    private static final String TAG = "LoginViewModel";

    public boolean isPayEnabled() {
        return PayUiConfig.getInstance().isEnabled();
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    /**
     * 用openId绑定unionId，成功后完成登录
     */
    public void bindUuidAndUnionId(Activity activity, PayExecuteActivity plist, String from) {
        QLog.info(TAG, "登录成功bindUuidAndUnionId");

        String openId = UserInfoManager.getInstance().getOpenid();
        // The earlier state is kept, then the user counts as logged out while the bind is pending.
        // Success sets the flag back to true, and failure clears user info if the user had been
        // logged in.
        final boolean wasLoggedIn = UserInfoManager.getInstance().isLoggedIn();
        UserInfoManager.getInstance().setLoggedIn(false);
        com
                .zhouyou.http.O0000Oo0.GetRequest getRequest = (com.zhouyou.http.O0000Oo0.GetRequest) com.zhouyou.http.O000000o_2
                        .O00000o(LoginManager.getInstance().getBindUuidPath())
                .O00000o("openId", openId);

        getRequest.O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<LoginEntity>, LoginEntity>
                (new CallBack<LoginEntity>() {
                    @Override
                    public void O000000o(com.zhouyou.http.O00000oO.O0000O0o_2 e) {
                        if (wasLoggedIn) {
                            // 注销登录态
                            UserInfoManager.getInstance().clearUserInfo();
                        }
                        onUnionBindFailed(e, openId, activity);
                    }

                    @Override
                    public void O000000o(LoginEntity response) {
                        QLog.info(TAG, "绑定unionId成功 : 登录成功");
                        QLog.info(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                        UserInfoManager.getInstance().setLoggedIn(true);
                        // The openId itself is passed on as the userId, unlike the phone and token
                        // flows, which use the userId returned by the server.
                        finishLogin(openId, activity, plist, from);
                    }
                }) {
        });
    }

    /**
     * The error is logged and reported, and user info is cleared if still logged in. A live
     * activity then hides its progress, shows the login-again toast and finishes. LoginManager is
     * told of the error even if the activity is already destroyed.
     */
    private void onUnionBindFailed(com.zhouyou.http.O00000oO.O0000O0o_2 e, String openId, Activity activity) {
        QLog.info(TAG, "openId : " + openId);
        QLog.info(TAG, "绑定unionId失败 :" + e.getMessage());
        ErrorReporter.report(new LoginException("绑定UnionId失败 : " + e.getMessage()));
        if (UserInfoManager.getInstance().isLoggedIn()) {
            // 注销登录态
            UserInfoManager.getInstance().clearUserInfo();
        }

        if (!activity.isDestroyed()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgress();
            }
            ToastUtils.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.text_login_again));
            activity.finish();
        }
        LoginManager.getInstance().notifyLoginError(e);
    }


    private void finishLoginWithUserId(String userId, Activity activity, PayExecuteActivity plist,
                                       String from, boolean shareSuccess) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("userId", userId);
        com.zhouyou.http.O000000o_2.O000000o().O000000o(httpHeaders);

        // A null or empty from skips the success notification; for example, bindUuidAndUnionId
        // called with from == null only refreshes payment and finishes the activity.
        if (!TextUtils.isEmpty(from))
            LoginManager.getInstance().notifyLoginSuccess(from);

        notifyPayPage(plist);
        if (!activity.isDestroyed()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgress();
            }
            ToastUtils.showToast(activity,
                    activity.getString(R.string.login_success));
            activity.finish();
        }
    }

    private void finishLogin(String openId, Activity activity, PayExecuteActivity plist, String from) {
        finishLoginWithUserId(openId, activity, plist, from, true);
    }

    /**
     * Uses the fixed path "/user/bindUuid" with type "2" rather than getBindUuidPath, and unlike
     * bindUuidAndUnionId it leaves the logged-in flag alone.
     */
    public void bindPhone(Activity activity, PayExecuteActivity plist, String phoneNum, String captcha) {
        QLog.info(TAG, "登录成功bindUuidAndUnionId");

        com
                .zhouyou.http.O0000Oo0.GetRequest getRequest = (com.zhouyou.http.O0000Oo0.GetRequest) com.zhouyou.http.O000000o_2
                        .O00000o("/user/bindUuid")
                .O00000o("type", "2")
                .O00000o("phone", phoneNum)
                .O00000o("code", captcha);

        getRequest.O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<LoginEntity>, LoginEntity>
                (new CallBack<LoginEntity>() {
                    @Override
                    public void O000000o(com.zhouyou.http.O00000oO.O0000O0o_2 e) {
                        // No openId exists in this flow, so the failure log shows an empty one.
                        onUnionBindFailed(e, "", activity);
                    }

                    @Override
                    public void O000000o(LoginEntity response) {
                        QLog.info(TAG, "绑定unionId成功 : 登录成功");
                        QLog.info(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                        shareLoginUser(response);
                        // A null response ends the callback without finishing the login;
                        // shareLoginUser also ignores null.
                        if (response != null) {
                            finishLogin(response.getUserId(), activity, plist, "login");
                        }
                    }
                }) {
        });
    }

    /**
     * The one-tap login's token is bound like a phone number (type "1"); the login ends as bindPhone's does.
     */
    public void bindKeyLoginUuid(Activity activity, PayExecuteActivity plist, String loginToken) {
        com
                .zhouyou.http.O0000Oo0.GetRequest getRequest = (com.zhouyou.http.O0000Oo0.GetRequest) com.zhouyou.http.O000000o_2
                        .O00000o(LoginManager.getInstance().getBindUuidPath())
                .O00000o("type", "1")
                .O00000o("loginToken", loginToken);

        getRequest.O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<LoginEntity>, LoginEntity>
                (new CallBack<LoginEntity>() {
                    @Override
                    public void O000000o(com.zhouyou.http.O00000oO.O0000O0o_2 e) {
                        onUnionBindFailed(e, "", activity);
                    }

                    @Override
                    public void O000000o(LoginEntity response) {
                        shareLoginUser(response);
                        if (response != null) {
                            finishLogin(response.getUserId(), activity, plist, "login");
                        }
                    }
                }) {
        });
    }

    public void deviceLogin(Activity activity) {
        // Progress is shown only on a live BaseActivity; each callback checks again before hiding
        // it.
        if (!activity.isDestroyed() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showProgress();
        }
        com.zhouyou.http.O0000Oo0.GetRequest getRequest = (com.zhouyou.http.O0000Oo0.GetRequest) com.zhouyou.http.O000000o_2
                .O00000o("/user/login/device")
                .O00000o0(1500L)
                .O000000o(1500L)
                .O00000Oo(1500L)
                .O000000o(0);

        getRequest.O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<DeviceLoginBean>, DeviceLoginBean>
                (new CallBack<DeviceLoginBean>() {
                    @Override
                    public void O000000o(com.zhouyou.http.O00000oO.O0000O0o_2 e) {
                        QLog.info(TAG, "devideLogin error : " + e.getMessage());
                        // Unlike the bind flows, failure here shows no toast and does not finish
                        // the activity; it only hides progress and notifies LoginManager.
                        if (UserInfoManager.getInstance().isLoggedIn()) {
                            // 注销登录态
                            UserInfoManager.getInstance().clearUserInfo();
                        }

                        if (!activity.isDestroyed() && activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        LoginManager.getInstance().notifyLoginError(e);
                    }

                    @Override
                    public void O000000o(DeviceLoginBean response) {
                        QLog.info(TAG, "devideLogin success");
                        // A null userId becomes "", so saveLoginInfo and finishLogin get a string
                        // and the "userId" header is then empty.
                        if (response.getUserId() == null) {
                            response.setUserId("");
                        }
                        LoginManager.getInstance().saveLoginInfo(SHARE_MEDIA.MORE, response.getNickname(),
                                response.getAvatar(),
                                "",
                                response.getUserId(), "");
                        // UserInfoManager is given getId(), a different field from the getUserId
                        // value used for saveLoginInfo and the header.
                        UserInfoManager.getInstance().setUserId(response.getId());

                        // With no PayExecuteActivity, notifyPayPage takes the PayManager branch.
                        finishLogin(response.getUserId(), activity, null, "login");
                    }
                }) {
        });
    }

    private void shareLoginUser(LoginEntity response) {
        if (response != null) {
            // Only nickname and userId come from the response; the avatar is a bundled asset and
            // the next value is the fixed "男".
            String avatar = "file:///android_asset/ic_user_info_header_login.png";
            LoginManager.getInstance().saveLoginInfo(SHARE_MEDIA.MORE, response.getNickName(),
                    avatar,
                    "男",
                    response.getUserId(), "");

        }
    }


    private void notifyPayPage(PayExecuteActivity plist) {
        // A supplied PayExecuteActivity rechecks its own payment status; otherwise a new
        // PayManager refreshes the status.
        if (plist != null) {
            plist.checkPaymentStatus();
            return;
        }

        PayManager payManager = new PayManager();
        payManager.refreshPayStatus();
    }
}
