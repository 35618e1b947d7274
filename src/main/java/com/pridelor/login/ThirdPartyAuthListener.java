/*
 * Relays third-party auth callbacks to the LoginActivity it holds: completion runs onLoginSuccess,
 * an error goes to LoginManager and is reported as a LoginException, and a cancel notifies
 * LoginManager with the page's type string. Error, cancel and start each finish the page unless it
 * is already destroyed.
 */
package com.pridelor.login;

import java.util.Map;

import com.pridelor.login.auth.AuthListener;
import com.pridelor.login.error.LoginException;
import com.pridelor.login.type.LoginType;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

class ThirdPartyAuthListener implements AuthListener {
    final LoginActivity activity;

    ThirdPartyAuthListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onAuthSuccess(LoginType loginType) {
        QLog.d("LoginActivity", "onStart");

    }

    @Override
    public void onAuthComplete(LoginType loginType, int state, Map<String, String> userInfo) {
        QLog.d("LoginActivity", "onComplete");
        activity.onLoginSuccess();
    }

    @Override
    public void onAuthError(LoginType loginType, int state, Throwable error) {
        QLog.d("LoginActivity", "onError : " + error.getMessage());
        LoginManager.getInstance().notifyLoginError(error);
        ErrorReporter.report(new LoginException("第三方登录异常 : " + error.getMessage()));
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    @Override
    public void onAuthFailed(LoginType loginType, int state) {
        QLog.d("LoginActivity", "onCancel");
        LoginManager.getInstance().notifyLoginInfo(activity.loginType);
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishing at start means a later onAuthComplete reaches onLoginSuccess while the page is
     * finishing, so no progress indicator is shown.
     */
    @Override
    public void onAuthStart() {
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }
}
