/*
 * Launch screen that waits for the SDK-initialised signal and tries a splash ad. It then checks
 * privacy, opens MainActivity, may stack the privacy update page, and finishes. A 5000 ms watchdog
 * armed in onCreate reports an error and an analytics event unless timeoutArmed is cleared first,
 * either when the ad path starts or in registerHomeKeyReceiver. When config is not ready, privacy
 * agreement waits on configReadyLiveData. unregisterHomeKeyReceiver is repurposed to show the
 * initial privacy dialog.
 */
package com.pridelor.scafflibbase.ui.start;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.pridelor.adlibrary.SplashAd;
import com.pridelor.appbase.ad.AdManager;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.start.StartActivity;
import com.pridelor.data.DataSdk;
import com.pridelor.libbase.privacy.PrivacyInfo;
import com.pridelor.libbase.privacy.PrivacyManager;
import com.pridelor.libbase.privacy.PrivacyUpdateActivity;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;
import com.pridelor.scafflibbase.exception.ScaffException;

public class BaseScaffStartActivity extends StartActivity {

    private static final String TAG2 = MainActivity.class.getSimpleName();

    private boolean timeoutArmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 启动计时，页面5秒内未关闭则上报
        startTimeoutWatch();

        getViewModel().initSdkLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInitSDK) {
                //sdk初始化后才能展示开屏广告
                if (isInitSDK != null && isInitSDK) {
                    QLog.d(TAG2, "isInitSdk");
                    showSplashAd();
                    // Resetting to false means a later observer of this LiveData does not see true
                    // again and repeat the splash attempt.
                    getViewModel().initSdkLiveData.postValue(false);
                }
            }
        });
    }

    @Override
    protected void getPageKey() {
        // As in StartActivity, a skipped splash goes to unregisterHomeKeyReceiver, which here
        // shows the initial privacy dialog. BaseActivity.onCreate has already shown it when the
        // policy is not yet agreed.
        if(userPrefs.shouldSkipSplash()){
            unregisterHomeKeyReceiver();
        }
    }

    @Override
    protected void onPrivacyAgreed() {
        // With config ready the receiver is registered at once; otherwise it waits for a true
        // value on configReadyLiveData, and false values leave it unregistered.
        if (getViewModel().configReady) {
            registerHomeKeyReceiver();
        }else{
            readyObserver = b -> onConfigReady(b);
            getViewModel().configReadyLiveData.observe(this, readyObserver);
        }
    }

    private void onConfigReady(Boolean ready) {
        if (ready) registerHomeKeyReceiver();
    }

    private void startTimeoutWatch() {
        timeoutArmed = true;
        // The Handler binds to the main looper here. For example, if 5000 ms pass before the ad
        // path or registerHomeKeyReceiver clears the flag, one ScaffException is reported and one
        // event is tracked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timeoutArmed) {
                    ErrorReporter.report(new ScaffException("BaseScaffStartActivity5秒未关闭"));
                    DataSdk.trackEvent(BaseScaffStartActivity.this, "BaseScaffStartActivity5秒未关闭");
                }
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showPrivacyDialog(newConfig);
    }

    @Override
    protected void unregisterHomeKeyReceiver() {
        showInitialPrivacy();
    }

    @Override
    protected void registerHomeKeyReceiver() {
        super.registerHomeKeyReceiver();
        // Getting this far counts as a finished start, so the watchdog is disarmed.
        cancelTimeoutWatch();
    }

    private void cancelTimeoutWatch() {
        timeoutArmed = false;
    }

    private void showSplashAd() {
        // Without config nothing happens, and the caller then resets the SDK signal, so another
        // attempt needs a new true value.
        if (!getViewModel().configReady) return;
        if (consumePrivacyConfirmed()) {
            cancelTimeoutWatch();
            // A false return sends control straight to onNavigationBack; otherwise a closed ad
            // goes through checkPrivacyForAd, which adds the VIP page, and an ad error also goes
            // to onNavigationBack.
            boolean adError = !AdManager.getInstance().showSplashActivityWithVip(this, 0, false, SplashActivity.class, new SplashAd.AdCallback() {

                @Override
                public void adClose() {
                    checkPrivacyForAd();
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onError(int i, String s) {
                    onNavigationBack();
                }
            });
            // 开屏广告无法展示时直接走隐私检查并进入主页
            if (adError) {
                onNavigationBack();
            }
        } else {
            onPrivacyAgreed();
        }
    }

    @Override
    public void onNavigationBack() {

        // Success and failure end alike: MainActivity opens and this activity finishes; only a
        // non-null PrivacyInfo can add the update page.
        PrivacyManager.getInstance().checkPrivacy(BaseScaffStartActivity.this, new PrivacyManager.PrivacyCallback() {
            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                handlePrivacyResult(privacyInfo);
                checkPrivacyAndFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                QLog.d(TAG2, "startup goMain");
                handlePrivacyResult(null);
                checkPrivacyAndFinish();
            }
        });

    }

    private void checkPrivacyForAd() {
        // Used after the splash ad closes; it matches onNavigationBack but offers the VIP page
        // before finishing.
        PrivacyManager.getInstance().checkPrivacy(BaseScaffStartActivity.this, new PrivacyManager.PrivacyCallback() {
            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                handlePrivacyResult(privacyInfo);
                AdManager.getInstance().showVipPageIfNeeded(BaseScaffStartActivity.this);
                checkPrivacyAndFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                handlePrivacyResult(null);
                AdManager.getInstance().showVipPageIfNeeded(BaseScaffStartActivity.this);
                checkPrivacyAndFinish();
            }
        });
    }

    private void handlePrivacyResult(PrivacyInfo privacyInfo) {
        startMainActivity();
        // The update page is started after MainActivity, so under standard launch modes it opens
        // above it.
        if (privacyInfo != null && shouldShowPrivacyUpdate() && PrivacyManager.getInstance().needShowUpdate(privacyInfo)) {
            PrivacyUpdateActivity.start(BaseScaffStartActivity.this, privacyInfo);
        }
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(BaseScaffStartActivity.this, MainActivity.class);
        startActivity(intent);
    }
    protected void checkPrivacyAndFinish() {

        // finish is posted, not called, so it runs after the current callback and its
        // startActivity calls have returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected boolean usesPrivacyFlow() {
        return true;
    }

    /**
     * Whether the privacy update page may be shown when the main activity is started.
     */
    public boolean shouldShowPrivacyUpdate() {
        // Public and non-final, so a subclass can return false to open MainActivity without the
        // update page.
        return true;
    }

}
