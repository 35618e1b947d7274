/*
 * Listens to the one-tap SDK's auth page events: command codes 1 and 2 mark the dialog close as
 * handled and hide the activity's progress indicator, while other codes are only logged.
 */
package com.pridelor.login;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

import com.pridelor.qlog.QLog;

class AuthPageEventHandler extends AuthPageEventListener {
    final LoginActivity activity;


    AuthPageEventHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onEvent(int cmd, String msg) {
        QLog.d("LoginActivity", "[onEvent]. [" + cmd + "]message=" + msg);
        if (cmd == 1) {
            activity.dialogDismissed = true;
            activity.dismissProgress();
        } else if (cmd == 2) {
            activity.dialogDismissed = true;
            activity.dismissProgress();
        }
    }
}
