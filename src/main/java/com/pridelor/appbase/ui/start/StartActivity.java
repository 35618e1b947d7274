/*
 * Launch screen that decides whether to show a splash ad, then hands off to MainActivity. A user
 * set to skip the splash goes straight on. Otherwise the screen waits for the view model's config
 * to be ready and then calls registerHomeKeyReceiver, which shows the ad only when AdManager
 * allows it and enough seconds have passed since the last splash. Every exit runs a PrivacyManager
 * check that starts MainActivity, may open PrivacyUpdateActivity, and finishes this screen. After
 * an ad closes, AdManager may also show its VIP page.
 */
package com.pridelor.appbase.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.pridelor.adlibrary.SplashAd;
import com.pridelor.appbase.AppPreferences;
import com.pridelor.appbase.ad.AdManager;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.R;
import com.pridelor.libbase.privacy.PrivacyManager;
import com.pridelor.libbase.privacy.PrivacyInfo;
import com.pridelor.libbase.privacy.PrivacyUpdateActivity;
import com.pridelor.qlog.QLog;

import java.util.Set;

public class StartActivity extends BaseActivity {
    protected static final String TAG = "StartActivity";
    protected AppMonitor userPrefs;
    protected Observer<Boolean> readyObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies to the inflated
        // layout. Only launches from the home launcher keep the manifest theme.
        if (!isLauncherIntent()) {
            setTheme(R.style.AppThemeFullScreen);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        userPrefs = AppMonitor.getInstance();
        getPageKey();
    }

    protected boolean isLauncherIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Set<String> categories = intent.getCategories();
            if (categories != null) {
                String action = intent.getAction();
                // True only when the intent has both the launcher category and the main action.
                if (categories.contains(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action))
                    return true;
            }
        }
        return false;
    }

    protected void getPageKey() {
        // When skipping, unregisterHomeKeyReceiver only calls onNavigationBack, which sees the
        // same flag and opens MainActivity at once.
        if (userPrefs.shouldSkipSplash()) {
            unregisterHomeKeyReceiver();
            return;
        }
        onPrivacyAgreed();
    }

    protected void onPrivacyAgreed() {
        // If config is already ready, the ad path runs now. Otherwise the observer runs it when
        // ready becomes true, and a false value does nothing.
        if (getViewModel().configReady) {
            registerHomeKeyReceiver();
        } else {
            readyObserver = this::onConfigReady;
            getViewModel().configReadyLiveData.observe(this, readyObserver);
        }
    }

    private void onConfigReady(Boolean ready) {
        if (ready) {
            registerHomeKeyReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is set only when config was not ready at start, hence the null check.
        if (readyObserver != null) {
            getViewModel().configReadyLiveData.removeObserver(readyObserver);
        }
    }

    protected void registerHomeKeyReceiver() {
        // If no ad may be shown, the screen moves on through the normal privacy check without a
        // splash.
        if (!AdManager.getInstance().canShowAd()) {
            onNavigationBack();
            return;
        }

        // Elapsed milliseconds since the last splash, truncated to whole seconds. For example,
        // 59,999 ms counts as 59, so with a limit of 60 the ad is skipped and navigation
        // continues.
        long splashShowTime = System.currentTimeMillis() - AppMonitor.getInstance().getLastSplashTime();
        if (splashShowTime / 1000 < AppPreferences.getInstance().getAdLimitSplash()) {
            onNavigationBack();
            return;
        }

        // The flag and the time are set before the ad loads, so the interval counts from this
        // attempt; adClose stamps the time again.
        AdManager.splashShowing = true;
        AppMonitor.getInstance().setLastSplashTime(System.currentTimeMillis());

        FrameLayout adContainer = findViewById(R.id.container);
        SplashAd adSplash = new SplashAd.Builder()
                .setPosition(1)
                .setAdCallback(new SplashAd.AdCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void adClose() {
                        QLog.d(TAG, "adClose");
                        AppMonitor.getInstance().setLastSplashTime(System.currentTimeMillis());
                        AdManager.splashShowing = false;
                        checkPrivacyAndFinish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error, AdManager.showVipPageIfNeeded is not called.
                        AdManager.splashShowing = false;
                        onNavigationBack();
                    }

                    @Override
                    public void onAdSkip() {
                        QLog.d(TAG, "adSkip");
                    }
                })
                .build();
        adSplash.showSplash(adContainer);
    }

    protected void unregisterHomeKeyReceiver() {
        onNavigationBack();
    }

    private void checkPrivacyAndFinish() {
        PrivacyManager.getInstance().checkPrivacy(this, new PrivacyManager.PrivacyCallback() {

            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                handlePrivacyResult(privacyInfo);
                AdManager.getInstance().showVipPageIfNeeded(StartActivity.this);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                handlePrivacyResult(null);
                AdManager.getInstance().showVipPageIfNeeded(StartActivity.this);
                finish();
            }
        });
    }

    public void onNavigationBack() {
        // Skipping users go to MainActivity without a privacy check. Everyone else goes through
        // checkPrivacy, whose success and error callbacks both start MainActivity and finish.
        if (userPrefs.shouldSkipSplash()) {
            startMainActivity();
            finish();
            return;
        }

        PrivacyManager.getInstance().checkPrivacy(this, new PrivacyManager.PrivacyCallback() {

            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                handlePrivacyResult(privacyInfo);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                handlePrivacyResult(null);
                finish();
            }
        });
    }

    /**
     * 处理隐私检查结果的通用方法
     */
    private void handlePrivacyResult(PrivacyInfo privacyInfo) {
        // MainActivity always starts first, so the privacy update screen, when needed, opens above
        // it. A null result, as passed on error, never opens it.
        startMainActivity();
        if (privacyInfo != null && PrivacyManager.getInstance().needShowUpdate(privacyInfo)) {
            PrivacyUpdateActivity.start(this, privacyInfo);
        }
    }

    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @NonNull
    @Override
    public String getPageTag() {
        return "启动页面";
    }
}
