/*
 * Receives the OAID lookup result and, on success or failure, runs the app's initCommonSdk on the
 * main thread. On success the OAID is first added as a common oaId HTTP header.
 */
package com.pridelor.libbase;

import androidx.annotation.NonNull;

import com.pridelor.libbase.utils.OaidHelper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

class OaIdCallbackImpl implements OaidHelper.OaidCallback {
    final BaseApplication app;

    OaIdCallbackImpl(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onSuccess(@NonNull String oaid) {
        app.mainHandler.post(() -> initSdkWithOaId(oaid));
    }

    private void initSdkWithOaId(String oaId) {
        // The header is added before initCommonSdk so that it is already in place when HTTP setup
        // runs.
        HttpHeaders headers = new HttpHeaders();
        headers.put("oaId", oaId);
        EasyHttp.getInstance().addCommonHeaders(headers);

        app.initCommonSdk();
    }

    @Override
    public void onError(Throwable t) {
        app.mainHandler.post(this::initSdkWithoutOaId);
    }

    private void initSdkWithoutOaId() {
        app.initCommonSdk();
    }
}
