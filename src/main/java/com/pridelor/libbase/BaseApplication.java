/*
 * Application base that brings up app-wide services in stages. onCreate sets the static app
 * reference, an app-scoped ViewModelStore with its BaseViewModel, language handling, HTTP and
 * activity tracking, then waits on two LiveData flags of that BaseViewModel. When privacyAccepted
 * turns true it installs content providers and asks OaidHelper for the OAID; OaIdCallbackImpl then
 * calls initCommonSdk on the main thread, which sets up the EasyHttp headers and the optional
 * encryption interceptor. When spCacheEnabled turns true it replays cached logs and starts the
 * statistics collectors. Subclasses adjust behaviour through hooks such as isDebug, getBaseUrl,
 * isEncrypt and the foreground and locale callbacks.
 */
package com.pridelor.libbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.pridelor.count.sdk.StatisticsSdk;
import com.pridelor.data.DataSdk;
import com.pridelor.libbase.antidebug.AntiDebug;
import com.pridelor.libbase.antidebug.IAntiDebugCallback;
import com.pridelor.libbase.error.AppError;
import com.pridelor.libbase.interceptor.BaseInterceptor;
import com.pridelor.libbase.privacy.PrivacyManager;
import com.pridelor.libbase.statistics.DeviceStatistics;
import com.pridelor.libbase.statistics.EventStatistics;
import com.pridelor.libbase.utilcode.util.PhoneUtils;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.ContentProviderInstaller;
import com.pridelor.libbase.utils.OaidHelper;
import com.pridelor.libbase.utils.ParamsEncryptor;
import com.pridelor.libbase.utils.SystemServiceHelper;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import qcom.common.lifecycle.ActivityLifecycleTracker;
import qcom.common.lifecycle.ActivityState;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

public abstract class BaseApplication extends Application implements ViewModelStoreOwner, IAntiDebugCallback {

    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * Set in onCreate; getApp() returns null before that runs.
     */
    private static Application app;
    private AppExecutors mAppExecutors;
    private BaseViewModel mBaseViewModel;
    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider.Factory mFactory;
    /**
     * Main-looper handler that OaIdCallbackImpl posts to, so SDK setup runs on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        QLog.d(getClass().getSimpleName(),"onCreate()");
        // Assigned first so that code reached from the calls below can already use getApp().
        app = this;
        AppMonitor.getInstance().init(this);
        mAppExecutors = new AppExecutors();
        // The store must exist before the next line, because the provider uses this object as its
        // ViewModelStoreOwner and getViewModelStore() returns this field.
        mAppViewModelStore = new ViewModelStore();
        mBaseViewModel = getAppViewModelProvider().get(BaseViewModel.class);
        initMultiLanguage();
        EasyHttp.init(this);
        initActivityLifecycleCallBack();
        StatisticsSdk.getInstance().init(this);
        // Runs on each value of privacyAccepted; false does nothing, so setup that needs the
        // user's consent waits until the value turns true. The OAID result then reaches
        // initCommonSdk through OaIdCallbackImpl.
        getBaseViewModel().privacyAccepted.observeForever(init -> {
            if (!init) {
                return;
            }
            ContentProviderInstaller.installProviders(this);

            initBuglySdk();
            OaidHelper.fetchOaid(this, new OaIdCallbackImpl(this));
        });

        getBaseViewModel().spCacheEnabled.observeForever(new Observer<Boolean>(){
            @Override
            public void onChanged(Boolean aBoolean) {
                handleChanged(aBoolean);
            }
            public void  handleChanged(Boolean isCache){

                if(isCache){
                    // Log lines held by AppMonitor are written out through QLog in insertion
                    // order. The map is then cleared so they are not replayed, and one error
                    // report marks the switch. The report is skipped when the cache is empty.
                    LinkedHashMap<String, String> logCache = AppMonitor.getInstance().getLogCache();
                    if(logCache != null && logCache.size() > 0){
                        for (Map.Entry<String, String> entry : logCache.entrySet()) {
                            QLog.d(entry.getKey(),entry.getValue());
                        }
                        logCache.clear();
                        ErrorReporter.report(
                                new AppError("开启sp缓存")
                        );
                    }

                    // The statistics collectors start on every true value, whether or not any logs
                    // were cached.
                    EventStatistics.start(app);

                    DeviceStatistics.start(app);
                }
            }
        });
    }

    /**
     * Called by AntiDebug once initCommonSdk has registered this object, which happens only when
     * isDebug() is false; it ends the app's own process.
     */
    @Override
    public void beInjectedDebug() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initMultiLanguage() {
        MultiLanguages.init(this);
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
                BaseApplication.this.onAppLocaleChange(oldLocale, newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +
                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
                BaseApplication.this.onSystemLocaleChange(oldLocale, newLocale);
            }
        });
        // When the app follows the system language and that language is neither Chinese nor
        // English, the app language is pinned to English. Locale.CHINA and Locale.TAIWAN both
        // report "zh", so a system set to "fr" becomes English while "zh" or "en" stays as it is.
        if (MultiLanguages.isSystemLanguage()) {
            Locale oldLocale = MultiLanguages.getSystemLanguage();
            String language = oldLocale.getLanguage();
            boolean isSysLanguage = !Locale.CHINA.getLanguage().equals(language) &&
                    !Locale.TAIWAN.getLanguage().equals(language) &&
                    !Locale.ENGLISH.getLanguage().equals(language);
            if (isSysLanguage) {
                MultiLanguages.setAppLanguage(this, Locale.ENGLISH);
            }
        }
    }

    /**
     * Called from initCommonSdk, so it runs only after privacy acceptance and the OAID lookup. It
     * sets the base URL and the language interceptor, then builds the common headers that are
     * added at the end.
     */
    private void initHttp() {
        EasyHttp.getInstance().debug("EasyHttp", isDebug());
        String httpBaseUrl = getBaseUrl();
        EasyHttp.getInstance().setBaseUrl(httpBaseUrl)
                .addInterceptor(new LanguageParamsInterceptor());

        //header通用公共参数
        HttpHeaders headers = new HttpHeaders();
        String appName = getString(R.string.developer_path);
        // Slashes are stripped from the resource string, so "/abc/" is sent as "abc".
        headers.put("company", appName.replace("/", ""));

        //获取手机IMEI
        try {
            // Reading the IMEI can throw, for example without the phone permission; any failure is
            // swallowed and the header is left out.
            String imei = PhoneUtils.getIMEI();
            if (!TextUtils.isEmpty(imei)) {
                headers.put("imei", imei);
            }
        } catch (Throwable ignored) {
        }

        // Every request carries an isEncrypt common header of "1" or "0" matching the mode, and
        // the network interceptor is registered only in encrypted mode.
        if (isEncrypt()) {
            headers.put("isEncrypt", "1");
            EasyHttp.getInstance().addNetworkInterceptor(
                    chain -> {
                        Request request = chain.request();
                        ParamsEncryptor paramsEncryptor = new ParamsEncryptor();

                        String isEncrypt = request.header("isEncrypt");
                        // A request whose own isEncrypt header reads "0" goes out and comes back
                        // untouched, skipping both encryption and decryption.
                        if ("0".equals(isEncrypt))
                            return chain.proceed(request);

                        if ("GET".equals(request.method())) {
                            // 获取url原始参数
                            String url = request.url().toString();
                            // The URL is decoded first so the encrypted text holds the plain
                            // parameter values.
                            // An encoded & = + or ? is kept encoded through the decode, so the
                            // server reads it back as that character of its value.
                            url = url.replaceAll("%(2[6Bb]|3[DdFf])", "%25$1");
                            // For "a=x%26y&b=1" the substitution gives "a=x%2526y&b=1" and
                            // decoding gives "a=x%26y&b=1", so only the real separators are left
                            // bare.
                            url = URLDecoder.decode(url, "utf-8");

                            // The last piece after splitting on "?" is taken as the query, so
                            // "h/p?a=1" gives ["h/p", "a=1"]. A URL without a query yields one
                            // piece and is sent unchanged.
                            String[] urlArray = url.split("\\?");
                            int len = urlArray.length;
                            if (len > 1) {
                                String paramsStr = urlArray[len - 1];

                                //加密参数
                                String encryptGetParams = paramsEncryptor.encrypt(paramsStr);
                                // The path is kept and the whole query text is replaced by its
                                // encrypted form.
                                String newUrl = urlArray[0] + "?" + encryptGetParams;

                                request = request.newBuilder().url(newUrl).build();
                            }
                        }

                        Response response = chain.proceed(request);

                        ResponseBody body = response.body();
                        // The whole body is read into memory, which consumes the original stream,
                        // so a new body must be built for the caller.
                        String resString = body.string();
                        ResponseBody newBody = null;
                        try {
                            // If decryption throws, the raw text is passed on instead. Either way
                            // the rebuilt body is labelled text/plain, whatever content type the
                            // server sent.
                            String decodeString = paramsEncryptor.decrypt(resString);
                            newBody = ResponseBody.create(MediaType.parse("text/plain"), decodeString);
                        } catch (Exception e) {
                            // 解密失败时返回原始内容
                            newBody = ResponseBody.create(MediaType.parse("text/plain"), resString);
                        }
                        return response.newBuilder().body(newBody).build();
                    }
            );
        } else {
            headers.put("isEncrypt", "0");
        }

        EasyHttp.getInstance().addCommonHeaders(headers);
    }

    /**
     * Subclasses override this to point EasyHttp at a different base URL.
     */
    public String getBaseUrl() {
        return ApiConfig.BASE_URL;
    }

    public void addHttpLanguageCommonParams(String language) {
        HttpParams params = new HttpParams();
        params.put("appLanguage", language);
    }

    /**
     * Encryption follows the build type: on when isDebug() is false, off when it is true.
     */
    public boolean isEncrypt() {
        /*
         * http接口是否加密，默认加密
         */
        return !isDebug();
    }

    /**
     * 初始化sdk
     */
    protected void initCommonSdk() {
        if (!isDebug()) {
            //初始化AntiDebug
            AntiDebug.setAntiDebugCallback(this);
        }

        // Foreground and background switches reported by ActivityLifecycleTracker are forwarded to
        // the overridable onForeground and onBackground hooks.
        ActivityLifecycleTracker.getInstance().addForegroundListener(new ActivityLifecycleTracker.OnForegroundChangeListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                if (isForeground) {
                    //回到前台
                    Log.i(TAG, "onForeground");
                    BaseApplication.this.onForeground();
                } else {
                    //回到后台
                    Log.i(TAG, "onBackground");
                    BaseApplication.this.onBackground();
                }
            }
        });

        // HTTP setup sits here so that it runs after OaIdCallbackImpl has added the oaId header,
        // whenever an OAID was found.
        initHttp();

        PrivacyManager.getInstance().init(this);
    }

    /**
     * Empty hook called from the privacy observer in onCreate; subclasses supply the body.
     */
    protected void initBuglySdk() {
    }

    protected void initThirdSdk() {
    }

    /**
     * 是否debug版本
     *
     * @return true 测试版本
     */
    public boolean isDebug() {
     // The base value is false, so encryption and the anti-debug callback are on unless a subclass
     // overrides this.
     return false;
    }

    public static Application getApp(){
        return app;
    }

    /**
     * When true, attachBaseContext prepares ContentProviderInstaller before the base context is
     * attached.
     */
    public boolean isHookPrivider() {
        return true;
    }

    public String getAppChannel() {
        return ChannelUtils.getChannel(this);
    }

    public BaseViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        QLog.d(getClass().getSimpleName(),"onTerminate()");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        QLog.d(getClass().getSimpleName(),"onLowMemory()");
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // Runs before super.attachBaseContext. A failure is only printed, so startup goes on
            // without the hook.
            if (isHookPrivider()) {
                ContentProviderInstaller.initActivityThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base context is wrapped so that resources load in the language MultiLanguages has
        // stored.
        super.attachBaseContext(MultiLanguages.attach(base));

        fixOppoTimeout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.d(getClass().getSimpleName(),"onConfigurationChanged()");
        // A configuration change can reset the locale, so a language chosen inside the app is
        // applied again. When the app follows the system, the new system locale is kept.
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
    }

    /**
     * 切换完语种后调用
     */
    public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {

    }

    /**
     * 切换系统语种后调用
     */
    public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {

    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Every service lookup on this context is passed through SystemServiceHelper.wrapService
        // and its result is returned; javaGetSystemService is the path that skips it.
        return ktGetSystemService(name);
    }

    protected Object javaGetSystemService(String name) {
        return super.getSystemService(name);
    }

    protected Object ktGetSystemService(String name) {
        Object object = super.getSystemService(name);
        object = SystemServiceHelper.INSTANCE.wrapService(name, object);
        return object;
    }

    /**
     * Puts the current language code into the parameter map as appLanguage. It takes the system
     * locale when the app follows the system, and the stored app locale otherwise, so en_US sends
     * "en".
     */
    private static class LanguageParamsInterceptor extends BaseInterceptor<LanguageParamsInterceptor> {
        @Override
        public TreeMap<String, String> addLanguageParam(TreeMap<String, String> lanParams) {
            Locale locale;
            if (MultiLanguages.isSystemLanguage()) {
                locale = MultiLanguages.getSystemLanguage();
            } else {
                locale = MultiLanguages.getAppLanguage();
            }
            String lanCode = locale.getLanguage();
            lanParams.put("appLanguage", lanCode);
            return lanParams;
        }
    }

    private void initActivityLifecycleCallBack() {
        //注册全局监听器
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Every activity state is forwarded to ActivityLifecycleTracker, which
                // isForeground() and the foreground listener rely on.
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.CREATED);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.STARTED);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.RESUMED);
                // Unless AppMonitor has tracking disabled, page start is reported for activities
                // that are not BaseActivity, and DataSdk resume is reported for all activities.
                if (!AppMonitor.getInstance().isTrackingDisabled()) {
                    if (!(activity instanceof BaseActivity)) {
                        DataSdk.pageStart(activity, activity.getClass().getSimpleName());
                    }
                    DataSdk.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.PAUSED);
                // Mirrors the resume branch, so each pageStart has a matching pageEnd for the same
                // class name.
                if (!AppMonitor.getInstance().isTrackingDisabled()) {
                    if (!(activity instanceof BaseActivity)) {
                        DataSdk.pageEnd(activity, activity.getClass().getSimpleName());
                    }
                    DataSdk.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityLifecycleTracker.getInstance().onActivityStateChanged(activity, ActivityState.DESTROYED);
            }
        });
    }

    /**
     * 表示应用在前台
     */
    protected void onForeground() {

    }

    /**
     * 表示应用在后台
     */
    protected void onBackground() {

    }

    //是否在前台
    public boolean isForeground() {
        return ActivityLifecycleTracker.getInstance().isForeground();
    }

    /**
     * For the three device models named below, and only under Android P, disables the finalizer
     * watchdog daemon by reflection. It tries clearing the daemon's thread field first, and if
     * that throws it calls the daemon's stop method. Every failure is printed and startup
     * continues.
     */
    private void fixOppoTimeout() {
        String model = Build.MODEL;
        QLog.d(TAG, model);
        if (!TextUtils.isEmpty(model)) {
            // Matching is by substring, so longer model names that contain one of these strings
            // also match.
            if (model.contains("OPPO R9") || model.contains("OPPO A57") || model.contains("OPPO A37")) {
                /*
                 * sdk>=android p,反射失败
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    QLog.w(TAG, "stopWatchDog, do not support after Android P, just return");
                    return;
                }

                /*
                 * sdk<android p
                 */
                try {
                    Class Daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                    Field field = Daemons.getDeclaredField("INSTANCE");
                    field.setAccessible(true);
                    Object Watchdog = field.get(null);
                    try {
                        Field thread = Daemons.getSuperclass().getDeclaredField("thread");
                        thread.setAccessible(true);
                        thread.set(Watchdog, null);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();

                        //设置为空无效时停止该线程
                        try {
                            Method stop = Daemons.getSuperclass().getDeclaredMethod("stop");
                            stop.setAccessible(true);
                            stop.invoke(Watchdog);
                        } catch (Throwable stopThrowable) {
                            stopThrowable.printStackTrace();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * vm
     */
    protected ViewModelProvider getAppViewModelProvider() {
        // The application context is cast to BaseApplication and used as the ViewModelStoreOwner,
        // so ViewModels from this provider live in the app-wide store for the whole process.
        return new ViewModelProvider((BaseApplication) getApplicationContext(), getAppFactory(this));
    }

    /**
     * The factory is created on the first call and reused afterwards.
     */
    private ViewModelProvider.Factory getAppFactory(Application application) {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return mFactory;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // App-wide store shared by getAppViewModelProvider and BaseService.getViewModelProvider.
        return mAppViewModelStore;
    }

    public AppExecutors getAppExecutors() {
        return mAppExecutors;
    }

}
