/*
 * Receives the one-tap SDK result and handles it through runOnUiThread: progress is hidden and the
 * dialog flag set, then the code picks the outcome. Code 6000 binds the returned message through
 * LoginViewModel, 6004 closes the page, 6002 leaves it open, and any other code goes to
 * onLoginFailed.
 */
package com.pridelor.login;

import cn.jiguang.verifysdk.api.VerifyListener;

import com.pridelor.qlog.QLog;

class VerifyResultListener implements VerifyListener {
    final LoginActivity activity;

    VerifyResultListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResult(final int code, final String message, final String operator) {
        QLog.d("LoginActivity", "[" + code + "]message=" + message + ", operator=" + operator);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgress();
                activity.dialogDismissed = true;
                if (code == 6000) {//登录成功
                    activity.viewModel.bindKeyLoginUuid(activity, LoginActivity.payExecuteActivity, message);
                    QLog.i("LoginActivity", "onResult: loginSuccess");
                } else if (code == 6004) {
                    activity.finish();
                } else if(code == 6002){
                    // 6002: nothing to do
                }else {//登录失败
                    QLog.i("LoginActivity", "onResult: loginError");
                    // For example, code 7000 with message "x" and operator "y" yields the text
                    // "[7000]message=x, operator=y".
                    activity.onLoginFailed(new Exception("[" + code + "]message=" + message + ", operator=" + operator));
                }
            }
        });

    }
}
