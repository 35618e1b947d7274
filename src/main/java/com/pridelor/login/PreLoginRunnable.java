package com.pridelor.login;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Starts the one-tap login's pre-login; its result is only logged (PreLoginLogListener).
 */
class PreLoginRunnable implements Runnable {
    @Override
    public void run() {
        JVerificationInterface.preLogin(LoginManager.getAppContext(), 5000, new PreLoginLogListener(this));
    }
}
