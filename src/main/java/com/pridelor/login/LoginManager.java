/*
 * Runs QQ and WEIXIN authorization through Umeng's share API as one shared instance, stores the
 * returned profile through UserInfoManager, and passes events to registered listeners and an
 * optional LoginCallback. Static init or initWithAppKey stores the application context,
 * initializes MMKV and Umeng, and then runs checkLoginValid, which logs the user out when the
 * stored login is reported as not bound. loginInternal maps a LoginType to a SHARE_MEDIA, asks for
 * platform info, and on completion saves the user unless the checkUserId action ends the flow
 * early. The static skipThirdParty flag must be set before init for it to switch off third-party
 * setup.
 */
package com.pridelor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pridelor.login.auth.AuthListener;
import com.pridelor.login.http.entity.bean.CheckLoginValidBean;
import com.pridelor.login.type.LoginType;
import com.pridelor.qlog.QLog;
import com.pridelor.libvipinfo.VipInfoManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import qcom.common.QApiResult;
import com.zhouyou.http.O00000o0.CallBack;

public class LoginManager {

    private static final String TAG = "LoginManager";
    /**
     * Registered event listeners; duplicates are kept, and the notify loops iterate this list
     * directly, so adding or removing from inside a callback throws
     * ConcurrentModificationException.
     */
    private ArrayList<LoginManager.LoginEventListener> listeners = new ArrayList<>();

    /**
     * Static and shared by all callers; init, preInit, initQqConfig and initWxConfig read it at
     * call time and return early when it is true, while preInitAlways, initWithAppKey and the
     * Unchecked config methods ignore it.
     */
    private static boolean skipThirdParty = false;

    public void setSkipThirdParty(boolean skipThirdParty) {
        this.skipThirdParty = skipThirdParty;
    }

    public boolean isSkipThirdParty() {
        return skipThirdParty;
    }

    /**
     * 绑定uuid的url地址
     */
    private static String bindUuidPath = "/user/bindUuid";
    /**
     * Stays null until init or initWithAppKey runs; getLoginTypeName and logoutThirdParty depend
     * on it.
     */
    private static Context appContext = null;
    private static boolean ready = false;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 登录动作，如 checkUserId
     */
    private String loginAction;

    public String getLoginAction() {
        return loginAction;
    }

    /**
     * Read when the authorization callback fires, not when login starts, so changing it while a
     * request is in flight changes which branch the callbacks take; only the exact string
     * checkUserId is handled specially.
     */
    public void setLoginAction(String loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * The instance is created once, when this holder class is first loaded by the first
     * getInstance call.
     */
    private static class LoginManagerHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {}

    public static LoginManager getInstance() {
        return LoginManager.LoginManagerHolder.INSTANCE;
    }

    public String getBindUuidPath() {
        return bindUuidPath;
    }

    /**
     * 设置绑定uuid的地址，如果路径规则不按照默认的【/user/bindUuid】,那么在请求之前，需要调用该方法设置到本类中
     *
     * @param path
     */
    public void setBindUuidPath(String path) {
        bindUuidPath = path;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // The context and MMKV are set up before the skipThirdParty check, so storage works even
        // when third-party setup is skipped; Umeng setup and checkLoginValid run only when the
        // flag is false.
        appContext = context;
        MMKV.initialize(appContext);
        if (skipThirdParty) return;
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        //页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //会话统计
        UMConfigure.setProcessEvent(true);
        //检查登录是否失效
        checkLoginValid();
    }

    public static void prepareContext(Context context) {
    }

    /**
     * 预初始化
     *
     */
    public static void preInit(Context context, String umengAppKey , String channel){
        // Returns without calling Umeng when skipThirdParty is true; preInitAlways is the variant
        // that always calls UMConfigure.preInit.
        if (skipThirdParty) return;
        UMConfigure.preInit(context, umengAppKey, channel);
    }

    /**
     * 预初始化(不受 skipThirdParty 影响)
     *
     */
    public static void preInitAlways(Context context, String umengAppKey , String channel){
        UMConfigure.preInit(context, umengAppKey, channel);
    }

    /**
     * 初始化
     *
     * @param context
     * @param umengAppKey 友盟appKey
     * @param channel     渠道
     */
    public static void initWithAppKey(Context context, String umengAppKey, String channel) {
        // Unlike init, this ignores skipThirdParty and always initializes Umeng with the given key
        // and channel before running checkLoginValid.
        appContext = context;
        MMKV.initialize(appContext);
        UMConfigure.init(context, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //会话统计
        UMConfigure.setProcessEvent(true);
        //检查登录是否失效
        checkLoginValid();
    }

    /**
     * (登录时,友盟)需要
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(final Context context, int requestCode, int resultCode, Intent data) {
        // Hands the activity result to UMShareAPI so it can finish an authorization started from
        // that activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化qq配置
     *
     * @param context
     */
    public void initQqConfig(Context context) {
        if (skipThirdParty) return;
        // The context is checked first, so a null context fails with NullPointerException before
        // any resource lookup.
        Objects.requireNonNull(context, "context = null");
        // Every occurrence of tencent is removed, so a value written as tencent followed by digits
        // yields only the digits; an id left empty is rejected below.
        String qqAppId = context.getResources().getString(R.string.qq_app_id).replace("tencent", "");
        String qqAppKey = context.getResources().getString(R.string.qq_app_key);
        // Empty values are rejected with NullPointerException instead of being passed to
        // PlatformConfig.
        if (TextUtils.isEmpty(qqAppId)) {
            throw new NullPointerException("qqAppId = null");
        }
        if (TextUtils.isEmpty(qqAppKey)) {
            throw new NullPointerException("qqAppKey = null");
        }
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        // The authority is the package name plus ".fileprovider", e.g.
        // com.pridelor.login.fileprovider. The manifest provider must use the same authority.
        PlatformConfig.setQQFileProvider(context.getPackageName() + ".fileprovider");
    }

    /**
     * 初始化qq配置
     *
     * @param context
     */
    public void initQqConfigUnchecked(Context context) {
        // Same steps as initQqConfig, but runs even when skipThirdParty is true.
        Objects.requireNonNull(context, "context = null");
        String qqAppId = context.getResources().getString(R.string.qq_app_id).replace("tencent", "");
        String qqAppKey = context.getResources().getString(R.string.qq_app_key);
        if (TextUtils.isEmpty(qqAppId)) {
            throw new NullPointerException("qqAppId = null");
        }
        if (TextUtils.isEmpty(qqAppKey)) {
            throw new NullPointerException("qqAppKey = null");
        }
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        PlatformConfig.setQQFileProvider(context.getPackageName() + ".fileprovider");
    }

    /**
     * 初始化WX配置
     *
     * @param context
     */
    public void initWxConfig(Context context) {
        // Skipped entirely when skipThirdParty is true; otherwise both resource values must be
        // non-empty or a NullPointerException is thrown before PlatformConfig is touched.
        if (skipThirdParty) return;
        Objects.requireNonNull(context, "context = null");
        String wxAppId = context.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = context.getResources().getString(R.string.wx_app_secret);
        if (TextUtils.isEmpty(wxAppId)) {
            throw new NullPointerException("wxAppId = null");
        }
        if (TextUtils.isEmpty(wxAppSecret)) {
            throw new NullPointerException("wxAppSecret = null");
        }
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        // The provider authority follows the same package-name-plus-.fileprovider rule as the QQ
        // setup.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
    }

    /**
     * 初始化WX配置
     *
     * @param context
     */
    public void initWxConfigUnchecked(Context context) {
        // Same checks as initWxConfig without the skipThirdParty guard.
        Objects.requireNonNull(context, "context = null");
        String wxAppId = context.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = context.getResources().getString(R.string.wx_app_secret);
        if (TextUtils.isEmpty(wxAppId)) {
            throw new NullPointerException("wxAppId = null");
        }
        if (TextUtils.isEmpty(wxAppSecret)) {
            throw new NullPointerException("wxAppSecret = null");
        }
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
    }

    // ===================================================================

    public static void checkLoginValid() {

        // Without a stored login nothing is checked, so a first launch makes no binding request.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }

        QLog.d(TAG, "checkLoginValid");

        // Builds a call on the /user/checkBind path; the first O000000o override receives the
        // failure and only logs it, leaving the saved login untouched, and the second receives the
        // parsed CheckLoginValidBean.
        com.zhouyou.http.O000000o_2.O00000o0("/user/checkBind")
                .O000000o(new com.zhouyou.http.O00000o0.O00000Oo_2<QApiResult<CheckLoginValidBean>, CheckLoginValidBean>(new CallBack<CheckLoginValidBean>() {
                    @Override
                    public void O000000o(com.zhouyou.http.O00000oO.O0000O0o_2 e) {
                        QLog.d(TAG, "检查登录是否失效失败 : " + e.getMessage());
                    }

                    @Override
                    public void O000000o(CheckLoginValidBean checkLoginValidBean) {
                        QLog.d(TAG, "检查登录是否失效成功 : " + checkLoginValidBean.isBind());
                        // An unbound account is logged out locally through LogoutManager, which
                        // also notifies its exit listeners, and VIP info is refreshed afterwards.
                        if (!checkLoginValidBean.isBind()) {
                            LogoutManager.getInstance().logout(null);
                            VipInfoManager.getInstance().refreshVipInfo();
                        }
                    }
                }) {});
    }

    /**
     * Login
     *
     * @param activity
     * @param loginType
     * @param authListener
     */
    public void login(final Activity activity, final LoginType loginType, final AuthListener authListener) {
        // Passes false, so the share config is not changed by this call.
        loginInternal(activity, loginType, authListener, false);
    }

    public void loginInternal(final Activity activity, final LoginType loginType, final AuthListener authListener, boolean needAuthOnUserInfo) {
        // The share config is applied to UMShareAPI before getPlatformInfo, so it takes effect for
        // this request.
        if (needAuthOnUserInfo) {
            //获取账号和昵称信息
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(activity).setShareConfig(config);
        }
        SHARE_MEDIA shareMedia = toShareMedia(loginType);
        // MORE is what toShareMedia returns for any type other than QQ and WEIXIN, so unsupported
        // types log an error and return without calling any AuthListener method.
        if (shareMedia == SHARE_MEDIA.MORE) {
            Log.e(TAG, "未知登录类型");
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart : " + share_media);
                if (authListener != null) {
                    authListener.onAuthSuccess(loginType);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "loginInfo : " + map.keySet());
                // Absent keys give null values, which are passed to saveLoginInfo unchanged.
                String name = map.get("name");
                String iconUrl = map.get("iconurl");
                String gender = map.get("gender");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                //checkUserId是特殊的登录动作
                if ("checkUserId".equals(loginAction)) {
                    //回调判定为 true 时不保存登录信息，直接结束
                    boolean flag = checkUserIdBound(openid);
                    // With checkUserId active, a true answer from the LoginCallback ends the flow
                    // here: nothing is saved and the listener only gets onAuthStart. A false
                    // answer, or no callback set, falls through to the normal save.
                    if (flag) {
                        if (authListener != null) authListener.onAuthStart();
                        return;
                    }
                }
                // The profile is saved before onAuthComplete, so the listener can already read it
                // from UserInfoManager.
                saveLoginInfo(share_media, name, iconUrl, gender, openid, unionid);
                if (authListener != null) {
                    authListener.onAuthComplete(loginType, i, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError : " + (throwable == null ? null : throwable.getMessage()));
                // checkUserId是特殊的登录动作
                if ("checkUserId".equals(loginAction)) {
                    // In the checkUserId flow the error goes to the LoginCallback, and the
                    // AuthListener only gets onAuthStart, never onAuthError.
                    notifyCallbackError(throwable);
                    if (authListener != null) {
                        authListener.onAuthStart();
                    }
                    return;
                }
                // A null throwable produces no error callback at all; otherwise only the message
                // is copied into a new Exception with SDK version text appended, so the original
                // type and stack trace are not passed on.
                if (authListener != null && throwable != null) {
                    authListener.onAuthError(loginType, i, new Exception(throwable.getMessage()
                            + " umCommonVersion : 7.3.4 wxSdkVersion : 7.3.4 qqSdkVersion : 7.3.4"));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel");
                // checkUserId是特殊的登录动作
                if ("checkUserId".equals(loginAction)) {
                    // A cancel in the checkUserId flow goes to LoginCallback.onCancel and then
                    // onAuthStart; otherwise the listener gets onAuthFailed.
                    notifyCallbackCancel();
                    if (authListener != null) authListener.onAuthStart();
                    return;
                }
                if (authListener != null) {
                    authListener.onAuthFailed(loginType, i);
                }
            }
        });
    }

    /**
     * Save login info.
     *
     * @param shareMedia
     * @param name
     * @param iconUrl
     * @param gender
     * @param openId
     * @param unionId
     */
    public void saveLoginInfo(SHARE_MEDIA shareMedia, String name, String iconUrl, String gender, String openId, String unionId) {
        // The profile is stored first, then the login type name derived from the platform; that
        // name is empty if no context has been stored yet.
        UserInfoManager.getInstance().saveUserInfo(name, iconUrl, gender, openId, unionId);
        UserInfoManager.getInstance().setLoginType(getLoginTypeName(shareMedia));
    }

    /**
     * Logout.
     */
    public void logoutThirdParty(Activity activity, final LoginType loginType, final AuthListener authListener) {
        // UMShareAPI is obtained from the stored application context while the activity drives
        // deleteOauth. Each callback maps directly to an AuthListener method, and the throwable is
        // passed through unwrapped, even when null.
        UMShareAPI.get(appContext).deleteOauth(activity,  toShareMedia(loginType), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart : " + share_media);
                if (authListener != null) {
                    authListener.onAuthSuccess(loginType);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "loginInfo : " + map.keySet());
                if (authListener != null) {
                    authListener.onAuthComplete(loginType, i, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError : " + (throwable == null ? null : throwable.getMessage()));
                if (authListener != null) {
                    authListener.onAuthError(loginType, i, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel");
                if (authListener != null) {
                    authListener.onAuthFailed(loginType, i);
                }
            }
        });
    }

     /**
     * isInstalled
     *
     * @param activity
     * @param loginType
     */
    public boolean isInstalled(Activity activity, final LoginType loginType) {
        // An unsupported type maps to MORE and is passed on as is, without the check loginInternal
        // makes.
        return UMShareAPI.get(activity).isInstall(activity, toShareMedia(loginType));
    }
    private SHARE_MEDIA toShareMedia(final LoginType loginType) {
        // A null loginType makes the switch throw NullPointerException.
        switch (loginType) {
            case QQ:
                return SHARE_MEDIA.QQ;
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            default:
                return SHARE_MEDIA.MORE;
        }
    }

    private String getLoginTypeName(SHARE_MEDIA shareMedia) {
        // Without a stored context there are no resources to read, so an empty name is returned;
        // any platform other than QQ and WEIXIN gets the phone verification name.
        if (appContext != null) {
            switch (shareMedia) {
                case QQ:
                    return appContext.getResources().getString(R.string.login_type_qq);
                case WEIXIN:
                    return appContext.getResources().getString(R.string.login_type_wx);
                default:
                    return appContext.getResources().getString(R.string.login_type_verify_phone);
            }
        }
        return "";
    }

    /**
     * Is authorized.
     *
     * @param activity
     * @param loginType
     */
    public boolean isAuthorized(Activity activity, LoginType loginType) {
        SHARE_MEDIA shareMedia = toShareMedia(loginType);
        return UMShareAPI.get(activity).isAuthorize(activity, shareMedia);
    }

    /**
     * 登录(退出)事件监听器
     */
    public interface LoginEventListener {

        /**
         * 登录成功
         *
         * @param account 账号
         */
        void onLoginSuccess(String account);

        /**
         * 登录异常
         *
         * @param throwable 异常
         */
        void onLoginError(Throwable throwable);

        /**
         * 登录信息
         *
         * @param info 信息
         */
        void onLoginInfo(String info);
    }

    public void addListener(LoginEventListener loginEventListener) {
        // Null is ignored; the same listener can be added more than once.
        if (null != loginEventListener) {
            listeners.add(loginEventListener);
        }
    }

    public void removeListener(LoginEventListener loginEventListener) {
        if (null != loginEventListener) {
            // Removes only one occurrence, so a listener added twice stays registered once.
            listeners.remove(loginEventListener);
        }
    }

    public ArrayList<LoginEventListener> getListeners() {
        // Returns the live list, so changes made through it change who gets notified.
        return listeners;
    }

    /**
     * 通知监听者登录成功
     */
    protected void notifyLoginSuccess(String account) {
        // Null entries are skipped; a listener that throws stops the loop, so later listeners are
        // not notified.
        for (LoginEventListener listener : listeners) {
            if (null != listener) {
                listener.onLoginSuccess(account);
            }
        }
    }


    /**
     * 通知监听者登录异常
     *
     * @param throwable
     */
    protected void notifyLoginError(Throwable throwable) {
        for (LoginEventListener listener : listeners) {
            if (null != listener) {
                listener.onLoginError(throwable);
            }
        }
    }

    /**
     * 通知监听者登录信息
     *
     * @param info
     */
    protected void notifyLoginInfo(String info) {
        for (LoginEventListener listener : listeners) {
            if (null != listener) {
                listener.onLoginInfo(info);
            }
        }
    }

    // ===================================================================

    private LoginCallback loginCallback;

    public void setLoginCallback(LoginCallback loginCallback) {
        // Null is ignored here, so clearLoginCallback is the only way to remove a callback.
        if (null != loginCallback) {
            this.loginCallback = loginCallback;
        }
    }

    public void clearLoginCallback() {
        if (null != this.loginCallback) {
            this.loginCallback = null;
        }
    }

    protected boolean checkUserIdBound(String openId) {
        // Without a callback the answer is false, so the checkUserId flow goes on to save the
        // login.
        if (null != loginCallback) {
            return loginCallback.onCheckUserId(openId);
        }
        return false;
    }

    /**
     * 通知回调错误信息回传
     *
     * @param throwable
     */
    protected void notifyCallbackError(Throwable throwable) {
        if (null != loginCallback) {
            loginCallback.onError(throwable);
        }
    }

    /**
     * 通知取消
     */
    protected void notifyCallbackCancel() {
        if (null != loginCallback) {
            loginCallback.onCancel();
        }
    }

    public interface LoginCallback {
        /**
         * 检测用户(openId)，返回 true 时结束本次登录流程
         *
         * @param openId
         * @return
         */
        boolean onCheckUserId(String openId);

        /**
         * 错误回调，在登录失败时调用的回调函数
         *
         * @param throwable
         */
        void onError(Throwable throwable);

        /**
         * 取消回调，在取消登录回调
         */
        void onCancel();
    }

    public static void setDebugLogging(boolean flag) {
    }
}
