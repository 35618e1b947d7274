/*
 * Requests the ad config when start runs, stores a successful answer in AdConfigManager and then
 * tells the listener. bind and setListener must come before start for their values to be used;
 * without bind, the package name comes from AdSdkManager.appContext.
 */
package com.pridelor.adlibrary;

import android.content.Context;

import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.utils.AdLog;

import qcom.common.QApiResult;
import com.zhouyou.http.O000000o_2;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

/**
 * Fetches the ad config (ad/getConfig) into AdConfigManager. The path is sent to the shell's HTTP
 * base (ApiConfig), the one setting that points every shell server at this machine.
 */
class AdPreloader {

    interface PreloadListener {
        void onSuccess();

        void onFailure();
    }

    private Context context;
    private PreloadListener listener;

    void setListener(PreloadListener listener) {
        this.listener = listener;
    }

    void bind(Context context) {
        this.context = context.getApplicationContext();
    }

    void start() {
        // Uses the bound application context's package; if bind never ran, it falls back to
        // AdSdkManager.appContext, which must then be set or this line throws.
        String packageName = context != null ? context.getPackageName() : AdSdkManager.appContext.getPackageName();
        O000000o_2.O00000o(AdApi.CONFIG_PATH)
                .O00000o("channel", String.valueOf(AdSdkManager.channel))
                .O00000o("packageName", packageName)
                .O000000o(new O00000Oo_2<QApiResult<AdConfigData>, AdConfigData>(new CallBack<AdConfigData>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        AdLog.log("ad config failed: " + e.getMessage());
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void O000000o(AdConfigData data) {
                        // Storing the data before notifying means a listener that reads
                        // AdConfigManager in onSuccess sees the new config; a failure leaves any
                        // earlier config in place.
                        AdConfigManager.getInstance().setAdConfigData(data);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }) {
                });
    }
}
