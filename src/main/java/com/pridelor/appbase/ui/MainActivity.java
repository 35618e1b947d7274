/*
 * Hosts the app's navigation graph and drives its startup. Once the view model reports that the
 * SDK is initialised, the activity may show a splash ad. When that ad errors or closes, it runs
 * onStartupReady, which can show a welcome dialog to non-VIP users. A destination listener keeps
 * onMainFragment current, and onBackPressed reads it to decide whether to show an evaluation
 * dialog instead of leaving. The showMainPage live data asks the activity to pop back to the main
 * destination, and the handler then resets that flag and posts mainPageShown.
 */
package com.pridelor.appbase.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.adlibrary.SplashAd;
import com.pridelor.appbase.AppBaseViewModel;
import com.pridelor.appbase.R;
import com.pridelor.appbase.ad.AdManager;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.appbase.ui.welcome.WelcomeFragmentDialog;
import com.pridelor.appbase.vip.PayHelper;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.cache.NoTipsCache;
import com.pridelor.libbase.dialog.EvaluateDialogFragment;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.qlog.QLog;

import java.util.Objects;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private AppBaseViewModel appBaseViewModel;
    /**
     * Updated on every navigation change and true only while the current destination is
     * mainFragment; onBackPressed reads it to decide on the evaluation dialog.
     */
    private boolean onMainFragment = false;

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();

        appBaseViewModel = provideViewModel(AppBaseViewModel.class);
        DataBindingUtil.setContentView(this, R.layout.qnet_appbase_activity_main);

        NavHostFragment navHostFragment = (NavHostFragment)
                this.getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        navController = Objects.requireNonNull(navHostFragment).getNavController();

        // Resolves the same controller again and registers the destination listener, so
        // onMainFragment tracks navigation from the first destination onward.
        onPrivacyAgreed();

        // showMainPage drives back-stack resets, while initSdkLiveData gates the splash ad flow; a
        // null or false value on the latter is ignored.
        getViewModel().showMainPage.observe(this, this::showMainPage);
        getViewModel().initSdkLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInitSdk) {
                if (isInitSdk == null || !isInitSdk) return;
                QLog.d(TAG, "isInitSdk");
                registerHomeKeyReceiver();
            }
        });
    }

    private void showMainPage(Boolean aBoolean) {
        if (aBoolean) {
            QLog.d(TAG, "showMainPage");
            // With inclusive set to false, everything above mainFragment is popped but
            // mainFragment itself stays on top.
            navController.popBackStack(R.id.mainFragment, false);
            getViewModel().mainPageShown.postValue(true);
            // Resetting the flag to false means a later re-delivery of the last value to an
            // observer does not pop the back stack a second time.
            getViewModel().showMainPage.postValue(false);
        }
    }

    @Override
    protected boolean usesPrivacyFlow() {
        return true;
    }

    private void onPrivacyAgreed() {
        NavHostFragment navHostFragment = (NavHostFragment)
                this.getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    private void onDestinationChanged(
            NavController navController,
            NavDestination navDestination,
            @Nullable Bundle arguments) {
        onMainFragment = navDestination.getId() == R.id.mainFragment;
    }

    @Override
    public void onStartupReady() {
        QLog.d(TAG,"showWelcome");
        // Three gates must pass: the showWelcome resource flag, a non-VIP user, and not both
        // PayHelper checks being true. First launches get the first_welcome color and icon arrays,
        // and later launches get the always_welcome ones.
        if (getResources().getBoolean(R.bool.showWelcome)) {
            if (!VipInfoManager.getInstance().getVipInfo().isVip) {
                if (PayHelper.isResetPay() && PayHelper.isOrderPay()) return;
                if (AppMonitor.getInstance().isFirstLaunch()) {
                    WelcomeFragmentDialog.newInstance(R.array.array_first_welcome_background_color,
                            R.array.array_first_welcome_background_icon)
                            .showDialog(getSupportFragmentManager());
                }else {
                    WelcomeFragmentDialog.newInstance(R.array.array_always_welcome_background_color,
                            R.array.array_always_welcome_background_icon)
                            .showDialog(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        QLog.d(TAG,"onBackPressed");
        // The dialog needs the resource flag and the main destination, and is shown only while
        // appBaseViewModel.loaded is false and NoTipsCache still allows tips.
        boolean canShowEvaluate =
                getResources().getBoolean(R.bool.open_evaluate_dialog) && onMainFragment
                && !getAppBaseViewModel().loaded && NoTipsCache.getInstance().shouldShowTips();
        if (canShowEvaluate) {
            EvaluateDialogFragment strongEvaluateFragment = EvaluateDialogFragment.newInstance();
            // If the user picks feedback in the dialog, the feedback URL opens in BrowserActivity
            // through handlePermissionResult.
            strongEvaluateFragment.setFeedBackListener(this::unregisterHomeKeyReceiver);
            strongEvaluateFragment.show(getSupportFragmentManager(), "EvaluateDialogFragment");
            // Setting loaded marks the dialog as shown, so later back presses during this view
            // model's lifetime fall through to the default handling.
            getAppBaseViewModel().loaded = true;
            // Returning here consumes this back press, so the activity stays open behind the
            // dialog.
            return;
        }
        super.onBackPressed();
    }

    private void unregisterHomeKeyReceiver() {
        handlePermissionResult(BrowserActivity.FEEDBACK_URL);
    }

    private void registerHomeKeyReceiver() {
        // Needs both the view model's splashAdEnabled flag and the legacy storage permission;
        // otherwise no ad is requested and onStartupReady is not called from here.
        if (getViewModel().splashAdEnabled && hasStoragePermissionLegacy()) {
            AdManager.getInstance().showSplashActivityWithVip(this, 0, true,
                    SplashActivity.class, new SplashAd.AdCallback() {
                        @Override
                        public void onError(int state, String message) {
                            // An ad error and an ad close both continue startup through
                            // onStartupReady, so the welcome check runs whether or not the ad was
                            // seen.
                            onStartupReady();
                        }

                        @Override
                        public void onClick() {}

                        @Override
                        public void onShow() {}

                        @Override
                        public void adClose() {
                            onStartupReady();
                        }
                    });
        }
    }

    public AppBaseViewModel getAppBaseViewModel() {
        return appBaseViewModel;
    }

    private void handlePermissionResult(String url) {
        QLog.d(TAG,"startWebActivity");
        Intent intent = new Intent(this, BrowserActivity.class);
        // The URL travels as the intent's data URI for BrowserActivity to load.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public String getPageTag() {
        return "应用主页面";
    }

}
