package com.pridelor.libbase.privacy;

import android.app.Activity;
import android.app.Application;

import com.pridelor.libbase.ApiConfig;
import com.tencent.mmkv.MMKV;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

/**
 * Asks the shell's server for the privacy policy's version and remembers the last version the
 * user was shown, so a renewed policy is shown once.
 */
public class PrivacyManager {

    static final String PRIVACY_INFO_PATH = "app/privacyInfo";
    private static final String KEY_SHOWN_VERSION = "KEY_PRIVACY_SHOWN_VERSION";

    private Application application;

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PrivacyManager INSTANCE = new PrivacyManager();
    }

    public void init(Application application) {
        this.application = application;
    }

    public void requestPrivacyInfo(Activity activity, PrivacyCallback callback) {
        EasyHttp.O00000o(ApiConfig.BASE_URL + PRIVACY_INFO_PATH)
                .O000000o(new O00000Oo_2<QApiResult<PrivacyInfo>, PrivacyInfo>(new CallBack<PrivacyInfo>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        callback.onError(e);
                    }

                    @Override
                    public void O000000o(PrivacyInfo info) {
                        callback.onSuccess(info);
                    }
                }) {
                });
    }

    /** The start screen's check before opening the main page: the same request. */
    public void checkPrivacy(Activity activity, PrivacyCallback callback) {
        requestPrivacyInfo(activity, callback);
    }

    /** A renewed policy newer than the one last shown. */
    public boolean needShowUpdate(PrivacyInfo info) {
        return info.getRenewPrivacy() == 1 && info.getPrivacyVersion() > MMKV.defaultMMKV().decodeInt(KEY_SHOWN_VERSION, 0);
    }

    public void saveShownVersion(int version) {
        MMKV.defaultMMKV().encode(KEY_SHOWN_VERSION, version);
    }

    public interface PrivacyCallback {
        void onSuccess(PrivacyInfo privacyInfo);

        void onError(Throwable throwable);
    }
}
