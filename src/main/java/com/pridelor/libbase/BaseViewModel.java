package com.pridelor.libbase;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.ui.browser.BrowserActivity;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

/**
 * The application-scoped state of the start flow, shared by every BaseActivity: privacy
 * agreement, SDK initialisation, the app config and the main-page events.
 */
public class BaseViewModel extends AndroidViewModel {

    static final String APP_CONFIG_PATH = "app/getConfig";

    /** True once the user has agreed to the privacy policy; the SDKs start on it. */
    public final MutableLiveData<Boolean> privacyAccepted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> spCacheEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> agreementState = new MutableLiveData<>();
    public final MutableLiveData<AppConfigEntity> appConfig = new MutableLiveData<>();
    public final MutableLiveData<Boolean> configReadyLiveData = new MutableLiveData<>();
    /** True when the SDKs have finished starting; the start screen consumes it. */
    public final MutableLiveData<Boolean> initSdkLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showMainPage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mainPageShown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissSignal = new MutableLiveData<>();
    public final MutableLiveData<Boolean> logoutEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>();

    /** The config's hide switches ("login", "ad", ...), for views that have no view model. */
    public static String featureSwitches;

    public boolean configReady;
    public boolean sdkInitialized;
    public boolean splashAdEnabled;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // A returning user agreed before, so the SDKs may start right away.
        if (AppMonitor.getInstance().hasAgreedPrivacy()) {
            privacyAccepted.setValue(true);
        }
        requestAppConfig();
    }

    /**
     * Loads the app config from the shell's server. A failed load leaves the config unset and
     * lets the start flow go on.
     */
    private void requestAppConfig() {
        EasyHttp.O00000o(ApiConfig.BASE_URL + APP_CONFIG_PATH)
                .O000000o(new O00000Oo_2<QApiResult<AppConfigEntity>, AppConfigEntity>(new CallBack<AppConfigEntity>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        onConfigReady();
                    }

                    @Override
                    public void O000000o(AppConfigEntity config) {
                        if (config == null) {
                            onConfigReady();
                        } else {
                            featureSwitches = config.getHidesSwitch();
                            appConfig.setValue(config);
                        }
                    }
                }) {
                });
    }

    public void onConfigReady() {
        configReady = true;
        configReadyLiveData.setValue(true);
    }

    /** Goes on after an optional update was offered and declined. */
    public void refresh() {
        onConfigReady();
    }

    /** Opens the terms the user agrees to. */
    public void showAgreement(Activity activity) {
        BrowserActivity.start(activity, BrowserActivity.URL_TERMS);
    }
}
