package com.pridelor.login;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Starts the one-tap login's pre-login; its result is only logged (LoginManager2$1$1).
 */
class LoginManager2$1 implements Runnable {
    @Override
    public void run() {
        JVerificationInterface.preLogin(LoginManager2.getAppContext(), 5000, new LoginManager2$1$1(this));
    }
}
