/*
 * Application subclass that wires login, VIP state, ads, analytics, crash reporting and pay
 * screens together at startup. onCreate obtains the shared view model and preinitializes login.
 * initCommonSdk sets the common HTTP headers, registers login, logout and VIP listeners and the
 * activity lifecycle callbacks, then runs the slower ad and pay setup on a background thread that
 * signals completion through the base view model. VIP changes arrive from the VipInfoManager live
 * data and the pay-success listener, and they switch ads off or back on. Each pay screen gets
 * different submit and login handling depending on PayHelper.isResetPay. The hooks loginSuccess,
 * paySuccess, initOriSdk, isKeyLogin and updatePay are empty here so that subclasses can override
 * them.
 */
package com.pridelor.appbase;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.pridelor.adlibrary.AdSdkManager;
import com.pridelor.appbase.ad.AdManager;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.bean.HomeTabBean;
import com.pridelor.appbase.vip.PayHelper;
import com.pridelor.appbase.stats.StatsReporter;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.data.ChannelParams;
import com.pridelor.data.DataSdk;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.utilcode.util.PhoneUtils;
import com.pridelor.libbase.utils.AppInfoUtils;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.CrashInfoBuilder;
import com.pridelor.libbase.utils.CrashInfoCollector;
import com.pridelor.libbase.utils.OaidHelper;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.LoginManager;
import com.pridelor.login.LoginEventHub;
import com.pridelor.login.LogoutManager;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.callback.EmptyCallback;
import com.pridelor.paylibrary.PayUiConfig;
import com.pridelor.paylibrary.VipRefresher;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.paylibrary.ui.listener.OnResetPayListener;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

import java.util.ArrayList;
import java.util.Map;

import qcom.common.CommonManager;
import qcom.common.activity.ActivityStackManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

public class BaseApp extends BaseApplication {
    private static final String TAG = "BaseApp";

    /**
     * Starts empty and is not filled in this class; the getter hands out this same list instance.
     */
    private ArrayList<HomeTabBean> homeDefaultTabBeans = new ArrayList<>();

    /**
     * Holds the Action from the most recent pay submit under either callback variant; each submit
     * on any pay screen overwrites it.
     */
    PayExecuteActivity.Action mPayBeforeEventFinishCallBack;

    /**
     * Reset-pay screens that are currently alive. Screens are added in checkPayBeforeLogin and
     * removed in onActivityDestroyed, so the shared login listener only touches screens that still
     * exist.
     */
    private final ArrayList<PayExecuteActivity> mResetPayActivities = new ArrayList<>();

    /**
     * Keeps the shared login listener to one registration per process. Without it, each new
     * reset-pay screen would add another listener, and one login would update every screen once
     * per listener.
     */
    private boolean mPayLoginListenerAdded;

    /**
     * Package-visible so BaseApp$13$1 can read the user name from it.
     */
    ShareAppViewModel mShareAppViewModel;


    @Override
    public void onCreate() {
        super.onCreate();
        // The view model has to exist before updateLocalOrderPay, which may call setOrderToStatus
        // on it.
        mShareAppViewModel = getAppViewModelProvider().get(ShareAppViewModel.class);
        // If reset-pay mode is on and the cached VIP info already reports VIP, the order is marked
        // as paid at startup.
        updateLocalOrderPay();
        preInitUmeng();
    }

    /*
        切前台事件
     */
    @Override
    protected void onForeground() {
        // Acts only when AppMonitor does not already report the app as foreground and MainActivity
        // is the top activity.
        boolean isInitForeground = AppMonitor.getInstance().isForeground();
        if (!isInitForeground) {
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity instanceof MainActivity) {
                QLog.d(TAG, "onForeground showSplashAd");
                // Whole seconds since the last resume. For example, a resume 95,000 ms ago gives
                // 95, which shows the splash ad when getAdLimitSplash() is 90, but not when it is
                // 120.
                long second = (System.currentTimeMillis() - AppMonitor.getInstance().getLastResumeTime()) / 1000;
                if (second >= AppPreferences.getInstance().getAdLimitSplash()) {
                    AdManager.getInstance().showSplashActivity(topActivity, 1, SplashActivity.class);
                }
            }
        }
    }

    @Override
    protected void initCommonSdk() {
        super.initCommonSdk();

        CommonManager.getInstance().init(this);

        // Defaults to true, so a failing SIM check still yields a header value; the exception is
        // reported, not rethrown.
        boolean simCardReady = true;
        try {
            simCardReady = PhoneUtils.isSimCardReady();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
        HttpHeaders headers = new HttpHeaders();
        // The openid goes into the header only when the user is logged in; otherwise null is put.
        // These headers are added once here, so a later login does not update them from this code.
        headers.put("userId", UserInfoManager.getInstance().isLoggedIn() ? UserInfoManager.getInstance().getOpenid() : null);
        headers.put("simCardReady", String.valueOf(simCardReady));
        EasyHttp.getInstance().addCommonHeaders(headers);
        initOriSdk();
        initLoginSdk();

        initYouMeng();
        initTalkingData();
        initActivityLifecycleCallBack();

        // 其它三方初始化不会影响启动
        new Thread(() -> {
            // Everything below runs off the main thread in this order, and nothing waits for it;
            // completion is signalled only by the LiveData post and sdkInitialized at the end.
            initThirdSdk();

            initVipInfo();

            String appChannel = getAppChannel();

            AdSdkManager.getInstance().initWithChannel(getApplicationContext(), appChannel);
            // Ads are enabled only if the cached VIP info is not VIP and AppMonitor allows ads.
            // initVipInfo's callback and the VIP LiveData observer can later recompute this flag.
            AdManager.getInstance().setAdEnabled(!VipInfoManager.getInstance().getVipInfo().isVip && AppMonitor.getInstance().isAdAllowed());

            PayUiConfig.getInstance().initWithChannel(getApplicationContext(), appChannel);
            AdSdkManager.getInstance().initSdk(getApplicationContext(), appChannel);

            // postValue is used because this runs on the background thread.
            getBaseViewModel().initSdkLiveData.postValue(true);
            getBaseViewModel().sdkInitialized = true;
        }).start();

        // The no-argument success runs updatePaySuccess and then the updatePay hook. The apiCode
        // variant first marks the order status, then runs updatePaySuccess and the paySuccess
        // hook.
        PayUiConfig.getInstance().addPayListener(new PayUiConfig.PayListener() {
            @Override
            public void onPaySuccess() {
                updatePaySuccess();
                updatePay();
            }

            @Override
            public void onPaySuccess(String apiCode, PayExecuteActivity.VipType vipType) {
                mShareAppViewModel.setOrderToStatus();
                updatePaySuccess();
                paySuccess(apiCode, vipType);
            }
        });
    }

    /**
     * Sets VIP locally in both the user and VIP managers before the server refresh returns, so ads
     * switch off at once. It then refetches the ad config and runs a VipRefresher.
     */
    private void updatePaySuccess() {
        QLog.d(TAG, "购买vip成功");
        UserInfoManager.getInstance().setVip(true);
        AdManager.getInstance().setAdEnabled(false);
        VipInfoManager.getInstance().setVip(true);
        VipInfoManager.getInstance().refreshVipInfo();
        AdSdkManager.getInstance().prefetchAdConfig();
        new VipRefresher().refresh();
    }

    @Override
    protected void initBuglySdk() {
        ErrorReporter.CrashConfig userStrategy = new ErrorReporter.CrashConfig();
        // On a crash, this shows a toast and returns the extras from CrashInfoCollector.
        // onCrashBytes attaches a fixed UTF-8 payload, or null if encoding throws.
        userStrategy.addCallback(new ErrorReporter.CrashCallback() {
            @Override
            public Map<String, String> onCrashExtra(int callbackType, String crashType, String errorMessage, String stackTrace) {
                ToastUtils.showToast(BaseApplication.getApp(), "程序异常，即将推出");
                QLog.d(TAG, "崩溃");
                Map<String, String> map = CrashInfoCollector.collectExtras();
                return map;
            }

            @Override
            public byte[] onCrashBytes(int callbackType, String crashType, String errorMessage, String stackTrace) {
                QLog.d(TAG, "崩溃");
                try {
                    return "Extra data1".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // The callbacks are attached to the config before init; the channel and the built crash
        // info are set afterwards.
        ErrorReporter.init(getApplicationContext(), userStrategy);
        ErrorReporter.setChannel(this, getAppChannel());
        ErrorReporter.setConfig(new CrashInfoBuilder(this).build());
    }

    private void initTalkingData() {
        String channel = getAppChannel();
        String versionCode = String.valueOf(AppInfoUtils.getVersionCode(this));

        String packageName = this.getPackageName();
        // The IMEI is added only when it is readable and non-empty. Any Throwable from reading it
        // is swallowed, so analytics init still runs with the cached OAID and the channel.
        ChannelParams analyticsConfig = new ChannelParams();
        try {
            String imei = PhoneUtils.getIMEI();
            if (!TextUtils.isEmpty(imei)) {
                analyticsConfig.setImei(imei);
            }
        } catch (Throwable ignore) {
        }
        String oaid = OaidHelper.getCachedOaid();
        analyticsConfig.setOaId(oaid);
        analyticsConfig.setChannel(channel);
        DataSdk.init(this, analyticsConfig);

        // 手动注册用户属性
        String systemVersion = Build.VERSION.RELEASE;
        String manuf = Build.BRAND;
        String model = Build.MODEL;
        DataSdk.setUserProperty("systemVer", systemVersion);
        DataSdk.setUserProperty("deviceBrand", manuf);
        DataSdk.setUserProperty("deviceModel", model);

        // Channel, package name and version code are stored under the StatsReporter keys, next to
        // the device properties above.
        DataSdk.setUserProperty(StatsReporter.CHANNEL_KEY, channel);
        DataSdk.setUserProperty(StatsReporter.PACKAGE_NAME_KEY, packageName);
        DataSdk.setUserProperty(StatsReporter.VERSION_CODE_KEY, versionCode);
    }

    private void initYouMeng() {
        // isKeyLogin returns false here, so unless a subclass overrides it, the else branch runs:
        // it prepares the context and applies only the QQ and Wx login configs instead of the full
        // LoginManager.init.
        boolean isUmengDelay = isKeyLogin();
        if (isUmengDelay) {
            LoginManager.init(this);
        } else {
            LoginManager.prepareContext(this);
            LoginManager.getInstance().initQqConfig(this);
            LoginManager.getInstance().initWxConfig(this);
        }
    }

    private void preInitUmeng() {
        // The channel comes from the R.string.app_channel resource, not from getAppChannel, and it
        // is sent together with the um_app_key resource.
        String channel = getResources().getString(R.string.app_channel);
        LoginManager.preInit(this, getResources().getString(R.string.um_app_key), channel);
    }

    private void initLoginSdk() {
        // A login success refreshes VIP info before calling the loginSuccess hook.
        LoginManager.getInstance().addListener(new EmptyCallback() {
            @Override
            public void onLoginSuccess(String openId) {
                VipInfoManager.getInstance().refreshVipInfo();
                loginSuccess(openId);
            }
        });

        LogoutManager.getInstance().addListener(() -> VipInfoManager.getInstance().refreshVipInfo());

        // An account logout resets the order state, posts logoutEvent for observers and re-runs
        // the VIP refresh.
        LoginEventHub.getInstance().addLogoutListener(new LoginEventHub.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                mShareAppViewModel.resetOrder();
                getBaseViewModel().logoutEvent.postValue(true);
                new VipRefresher().refresh();
            }
        });

        // This is registered with observeForever and is not removed here, so it stays active for
        // the life of the process; the raw Observer receives Object and casts it.
        VipInfoManager.getInstance().getVipInfoLiveData().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {

                handleVipInfo((VipInfoEntity) o);
            }

            public void handleVipInfo(VipInfoEntity vipInfoEntity) {
                if (vipInfoEntity != null) {
                    // Null entities are ignored. Otherwise ads come back only for non-VIP users
                    // when AppMonitor allows them, and a VIP in reset-pay mode gets the order
                    // marked as paid.
                    AdManager.getInstance().setAdEnabled(VipInfoManager.getInstance().getVipInfo().isVip ? false : AppMonitor.getInstance().isAdAllowed());

                    updateLocalOrderPay();
                }
            }
        });
    }

    @Override
    public String getAppChannel() {
        // This single channel source feeds crash reporting, analytics, ad init and pay UI init.
        return ChannelUtils.getChannel(this);
    }

    private void initVipInfo() {
        // Called on the background thread. On success, the ad flag is recomputed from the fresh
        // VIP info; on error, the earlier flag stays unchanged.
        VipInfoManager.getInstance().refreshVipInfo(new SimpleCallBack<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity response) {
                AdManager.getInstance().setAdEnabled(!VipInfoManager.getInstance().getVipInfo().isVip && AppMonitor.getInstance().isAdAllowed());
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void initActivityLifecycleCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity passes through here, but only a PayExecuteActivity is
                // acted on.
                checkPayBeforeLogin(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // In order-pay plus reset-pay mode, each resume of a pay screen opens login again
                // while the user is logged out, so returning to it without logging in reopens the
                // login screen.
                if (PayHelper.isOrderPay()
                        && PayHelper.isResetPay()
                        && (activity instanceof PayExecuteActivity)) {
                    QLog.d(TAG,"onActivityResumed");
                    toLogin(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Called for every destroyed activity; removing one that was never added leaves
                // the list unchanged.
                mResetPayActivities.remove(activity);
            }
        });
    }

    private void updateLocalOrderPay() {
        // Both conditions must hold. A VIP outside reset-pay mode, or reset-pay mode without VIP,
        // leaves the order status alone.
        if (PayHelper.isResetPay()
                && VipInfoManager.getInstance().getVipInfo().isVip) {
            mShareAppViewModel.setOrderToStatus();
        }
    }

    /**
     * Reset-pay mode installs the login-aware submit callback, the reset and page-init listener,
     * the shared login listener and a per-screen pay listener. Any other mode installs only the
     * plain login-required submit callback.
     */
    protected void checkPayBeforeLogin(Activity activity) {
        if (activity instanceof PayExecuteActivity) {
            PayExecuteActivity payActivity = (PayExecuteActivity) activity;
            if (PayHelper.isResetPay()) {
                addPayAfterLoginClickCallback(payActivity);
                // The reset action opens login when the user is logged out, after reporting the
                // click. When the user is logged in, it shows the logout dialog and refreshes the
                // screen once the account is exited.
                payActivity.setResetListener(new OnResetPayListener() {
                    @Override
                    public void onResetPay() {
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            StatsReporter.reportPayLoginClick(activity);
                            LoginActivity.start(payActivity, "login");
                        } else {
                            LogoutManager.getInstance().showLogoutDialogWithCallback(activity, new LogoutManager.LoginExitListener() {
                                @Override
                                public void onLoginExit() {
                                    payActivity.setLoginText(mShareAppViewModel.getUserName());
                                    payActivity.reloadWebContainer();
                                }
                            });
                        }
                    }

                    @Override
                    public void onPageInit() {
                        payActivity.setLoginText(mShareAppViewModel.getUserName());
                        // The payment status is checked on page init only for a logged-in user; a
                        // later login triggers the same check through the shared listener.
                        if (mShareAppViewModel.isLogin()) {
                            payActivity.checkPaymentStatus();
                        }
                    }
                });

                // Installed once, the first time a pay screen is created in reset-pay mode. It
                // updates every live reset-pay screen and rechecks the payment.
                mResetPayActivities.add(payActivity);
                if (!mPayLoginListenerAdded) {
                    mPayLoginListenerAdded = true;
                    LoginManager.getInstance().addListener(new LoginManager.LoginEventListener() {
                        @Override
                        public void onLoginSuccess(String openid) {
                            // Loops over a copy, so removals from mResetPayActivities during the
                            // loop cannot throw ConcurrentModificationException.
                            for (PayExecuteActivity screen : new ArrayList<>(mResetPayActivities)) {
                                screen.setLoginText(mShareAppViewModel.getUserName());
                                screen.checkPaymentStatus();
                            }
                        }

                        @Override
                        public void onLoginError(Throwable e) {

                        }

                        @Override
                        public void onLoginInfo(String info) {

                        }
                    });
                }

                // This per-screen listener replaces the global success handling for this screen. A
                // success while logged out sends the user to login; when logged in, the pay page
                // is refreshed.
                payActivity.setPayListener(new PayUiConfig.PayListener() {
                    @Override
                    public void onPaySuccess(String apiCode, PayExecuteActivity.VipType vipType) {
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            LoginActivity.start(activity, "login");
                        } else {
                            payActivity.refreshPayPage();
                        }
                    }
                });
            } else {
                // Outside reset-pay mode, every submit needs a logged-in user before the action
                // completes.
                addPayClickCallback(payActivity);
            }
        }
    }

    private void toLogin(Activity activity) {
        QLog.d(TAG,"toLogin");
        // Opens login only for a logged-out user; for a logged-in user it just logs.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, "login");
        }
    }

    private void addPayClickCallback(PayExecuteActivity payActivity) {
        // With a logged-out user, the stored action is not completed here and login opens instead;
        // with a logged-in user, it completes at once.
        if (payActivity != null) {
            payActivity.setPayCallback(new PayExecuteActivity.PayCallback() {
                @Override
                public void onSubmit(PayExecuteActivity.Action action, String apiCode) {
                    mPayBeforeEventFinishCallBack = action;
                    if (!UserInfoManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(payActivity, "login");
                    } else {
                        mPayBeforeEventFinishCallBack.onComplete();
                    }
                }
            });
        }
    }

    private void addPayAfterLoginClickCallback(PayExecuteActivity payActivity) {
        if (payActivity != null) {
            payActivity.setPayCallback(new PayExecuteActivity.PayCallback() {
                @Override
                public void onSubmit(PayExecuteActivity.Action action, String apiCode) {
                    mPayBeforeEventFinishCallBack = action;
                    // Login is required only in order-pay mode. For example, a logged-out user
                    // outside order-pay has the action completed immediately, while the same user
                    // in order-pay mode is sent to login.
                    if (PayHelper.isOrderPay() && !UserInfoManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(payActivity, "login");
                    } else {
                        mPayBeforeEventFinishCallBack.onComplete();
                    }
                }
            });
        }
    }

    /**
     * Empty hook, called after each successful login once the VIP refresh has been started.
     */
    protected void loginSuccess(String openid) {

    }

    /**
     * Empty hook, called from the apiCode pay-success callback after the VIP state has been set.
     */
    protected void paySuccess(String apiCode, PayExecuteActivity.VipType vipType) {

    }

    protected void initOriSdk() {

    }

    /**
     * The default false selects the partial login setup in initYouMeng.
     */
    protected boolean isKeyLogin() {
        return false;
    }

    protected void updatePay() {

    }

    /**
     * Returns the live field, not a copy, so callers that modify it change this app's list.
     */
    public ArrayList<HomeTabBean> getHomeDefaultTabBeans() {
        return homeDefaultTabBeans;
    }
}
