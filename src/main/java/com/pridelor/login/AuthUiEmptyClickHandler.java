/*
 * Implements the SDK's UI click callback with an empty body, so a click routed here causes no
 * action at all.
 */
package com.pridelor.login;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

class AuthUiEmptyClickHandler implements JVerifyUIClickCallback {
    final LoginActivity activity;

    AuthUiEmptyClickHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }


    @Override
    public void onAuthClick(Context context, final View view) {

    }
}
