/*
 * Logs each pre-login result code and message under the LoginManager tag, and does nothing else.
 */
package com.pridelor.login;

import com.pridelor.qlog.QLog;

import cn.jiguang.verifysdk.api.PreLoginListener;

class PreLoginLogListener implements PreLoginListener {
    final PreLoginRunnable outer;

    PreLoginLogListener(PreLoginRunnable outer) {
        this.outer = outer;
    }

    public void onResult(int code, String content) {
        QLog.d("LoginManager", "[" + code + "]message=" + content);
    }
}
