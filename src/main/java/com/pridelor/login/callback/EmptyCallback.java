package com.pridelor.login.callback;

import com.pridelor.login.LoginManager2;

/**
 * No-op listener for callers that need no login events.
 */
public class EmptyCallback implements LoginManager2.LoginEventListener {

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
