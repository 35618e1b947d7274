package com.pridelor.login;

import com.pridelor.qlog.QLog;

import cn.jiguang.verifysdk.api.PreLoginListener;

class LoginManager2$1$1 implements PreLoginListener {
    final LoginManager2$1 val$outer;

    LoginManager2$1$1(LoginManager2$1 outer) {
        this.val$outer = outer;
    }

    /**
     * Only logs the pre-login code and message. No state is changed.
     */
    public void onResult(int code, String content) {
        QLog.d("LoginManager", "[" + code + "]message=" + content);
    }
}
