/*
 * No-op LoginManager.LoginEventListener whose success, error and info callbacks all ignore their
 * arguments.
 */
package com.pridelor.login.callback;

import com.pridelor.login.LoginManager;

public class EmptyCallback implements LoginManager.LoginEventListener {

    @Override
    public void onLoginSuccess(String token) {

    }

    @Override
    public void onLoginError(Throwable error) {

    }

    @Override
    public void onLoginInfo(String info) {

    }
}
