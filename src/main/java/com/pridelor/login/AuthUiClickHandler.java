/*
 * Forwards a click on the SDK's auth page to LoginActivity.startAuthLogin, which shows progress
 * and starts the one-tap login with the click's Context.
 */
package com.pridelor.login;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

class AuthUiClickHandler implements JVerifyUIClickCallback {
    final LoginActivity activity;

    AuthUiClickHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onAuthClick(Context context, View view) {
        activity.startAuthLogin(context);
    }
}
